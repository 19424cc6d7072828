/*
 * Tests CallerIdActivity and its FollowUpListAdapter under Robolectric. The activity is started
 * with a parsed FollowUpList and screen type 3 in its Intent. Its list shows a header row, then
 * one row per action, then a final row hosting the follow-up ad view. Further tests build adapters
 * directly to check row types 180 and 210, reuse of a converted view with its holder, a header
 * whose text is null, and the ad view moving into the ad row requested last.
 */
package com.calldorado.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.core.FollowUpItem;
import app.core.FollowUpList;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.FollowUpList.FollowUpListAdapter;
import com.calldorado.android.ui.FollowUpList.FollowUpListItemView;
import com.calldorado.android.ui.FollowUpList.ReEngagementItemView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallerIdActivityTest {

    /** A follow-up screen whose texts ran out. */
    public static class NoTextActivity extends CallerIdActivity {
        /**
         * Returning null for every index lets a test see how the header row handles missing
         * follow-up text.
         */
        @Override
        public String getFollowUpText(int i) {
            return null;
        }
    }

    /**
     * Builds whichever activity class is given, so NoTextActivity gets the same intent: a missed
     * screen with the actions "Call back" and "Send SMS". setup() carries the activity through
     * resume, so the list exists on return.
     */
    private static <T extends CallerIdActivity> T start(Class<T> type) throws Exception {
        FollowUpList list = FollowUpList.fromJson(new JSONObject("{\"fuid\":\"f1\",\"screens\":[{\"name\":\"missed\",\"actions\":"
                + "[{\"type\":\"action\",\"name\":\"Call back\"},{\"type\":\"action\",\"name\":\"Send SMS\"}]}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(CallerIdActivity.EXTRA_FOLLOW_UP_LIST, list)
                .putExtra(CallerIdActivity.EXTRA_SCREEN_TYPE, 3);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView list(CallerIdActivity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String header(View row) {
        // Works only for text rows; the ad row is a plain ViewGroup and would fail the cast.
        return ((FollowUpListItemView) row).getTextHeaderView().getText().toString();
    }

    @Test
    public void showsTheScreensRowsAndHandsATappedRowToTheCallback() throws Exception {
        CallerIdActivity activity = start(CallerIdActivity.class);
        ListView listView = list(activity);
        FollowUpListAdapter adapter = (FollowUpListAdapter) listView.getAdapter();
        // Two actions give four rows: the question header at 0, "Call back" at 1, "Send SMS" at 2,
        // and the ad row at 3.
        assertEquals(4, adapter.getCount());
        assertEquals("What would you like to do next?", header(adapter.getView(0, null, listView)));
        assertEquals("Send SMS", header(adapter.getView(2, null, listView)));
        ViewGroup adRow = (ViewGroup) adapter.getView(3, null, listView);
        // The ad row wraps the activity's follow-up ad view as its first child.
        assertSame(activity.getFollowUpAdView().getView(), adRow.getChildAt(0));

        // A one-element array lets the lambda record the tapped item, since a lambda cannot assign
        // to a local variable.
        FollowUpItem[] tapped = new FollowUpItem[1];
        adapter.setCallback(item -> tapped[0] = item);
        // Clicking the row view itself passes that row's FollowUpItem to the callback set just
        // before.
        adapter.getView(1, null, listView).performClick();
        assertEquals("Call back", tapped[0].getText());
    }

    @Test
    public void rowsOfType180And210TakeTheirOwnLook() throws Exception {
        CallerIdActivity activity = start(CallerIdActivity.class);
        Bitmap banner = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // Items are built directly: a type 180 item with text and icon, a type 210 item with a
        // bitmap, and a type 210 item with text and an icon string.
        FollowUpListAdapter adapter = new FollowUpListAdapter(activity, new ArrayList<>(Arrays.asList(
                new FollowUpItem(180, "More", "i"), new FollowUpItem(210, banner), new FollowUpItem(210, "Rate us", "*"))));
        XMLAttributes theme = XMLAttributes.getInstance(activity);

        // A type 180 row takes the theme's secondary background and text colours and hides its
        // icon as INVISIBLE, so the icon keeps its space.
        FollowUpListItemView secondary = (FollowUpListItemView) adapter.getView(0, null, null);
        assertEquals(theme.getSecondaryBackgroundColor(), ((ColorDrawable) secondary.getBackground()).getColor());
        assertEquals(theme.getSecondaryTextColor(), secondary.getTextHeaderView().getCurrentTextColor());
        assertEquals(View.INVISIBLE, secondary.getSvgFontView().getVisibility());

        // A 210 item with a bitmap shows the banner image and hides the header with GONE.
        ReEngagementItemView bitmapRow = (ReEngagementItemView) adapter.getView(1, null, null);
        assertEquals(View.VISIBLE, bitmapRow.getBannerImageView().getVisibility());
        assertEquals(View.GONE, bitmapRow.getTextHeaderView().getVisibility());
        // The bitmap row is passed back as convertView for the text item and comes back as the
        // same view, with the banner hidden again and header and icon text set. This shows that
        // binding resets what the previous item showed.
        ReEngagementItemView textRow = (ReEngagementItemView) adapter.getView(2, bitmapRow, null);
        assertSame(bitmapRow, textRow);
        assertEquals(View.GONE, textRow.getBannerImageView().getVisibility());
        assertEquals("Rate us", textRow.getTextHeaderView().getText().toString());
        assertEquals("*", textRow.getSvgFontView().getText().toString());
    }

    @Test
    public void aRecycledRowKeepsItsHolderAndLosesTheSecondaryLook() throws Exception {
        CallerIdActivity activity = start(CallerIdActivity.class);
        FollowUpListAdapter adapter = new FollowUpListAdapter(activity, new ArrayList<>(Arrays.asList(
                new FollowUpItem(180, "More", null), new FollowUpItem(150, "Call back", null))));
        // The first binding is for a type 180 item, and the row's tag is its view holder.
        View row = adapter.getView(0, null, null);
        Object holder = row.getTag();
        // Rebinding the same view for a type 150 item keeps both the view and its holder. It must
        // restore the primary text colour and a non-secondary background, or the 180 look would
        // carry over into the reused row.
        assertSame(row, adapter.getView(1, row, null));
        assertSame(holder, row.getTag());
        assertEquals("Call back", header(row));
        assertEquals(XMLAttributes.getInstance(activity).getPrimaryTextColor(),
                ((FollowUpListItemView) row).getTextHeaderView().getCurrentTextColor());
        assertTrue(((ColorDrawable) row.getBackground()).getColor() != XMLAttributes.getInstance(activity).getSecondaryBackgroundColor());
    }

    @Test
    public void aHeaderWithoutFollowUpTextShowsEmpty() throws Exception {
        NoTextActivity activity = start(NoTextActivity.class);
        // A null follow-up text becomes an empty header rather than an error.
        assertEquals("", header(list(activity).getAdapter().getView(0, null, null)));
    }

    @Test
    public void theAdRowTakesTheBannerFromItsOldParent() throws Exception {
        CallerIdActivity activity = start(CallerIdActivity.class);
        FollowUpListAdapter adapter = (FollowUpListAdapter) list(activity).getAdapter();
        // The ad row is requested twice. The banner view can have only one parent, so the second
        // row takes it and the first is left with no children.
        ViewGroup first = (ViewGroup) adapter.getView(3, null, null);
        ViewGroup second = (ViewGroup) adapter.getView(3, null, null);
        assertEquals(0, first.getChildCount());
        assertSame(activity.getFollowUpAdView().getView(), second.getChildAt(0));
        // The view the second row holds is the very object getFollowUpAdView().getView() returns,
        // moved rather than replaced.
        assertNotNull(activity.getFollowUpAdView().getView());
    }
}
