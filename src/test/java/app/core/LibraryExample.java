/*
 * Runs the library's parts end to end as a host app would, printing what each produces instead of
 * asserting. Two provider profiles are merged and then queried through AdUserInfo. An interstitial
 * is configured, logged and loaded. Two events go through EventDao. A follow-up list is parsed,
 * serialised and handed to CallerIdActivity in an Intent, whose list rows are then printed.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.db.dao.EventDatabase;
import com.calldorado.android.db.dao.EventModel;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.FollowUpList.FollowUpListItemView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The library's example, doing the host app's part in Robolectric. Not part of the test run:
 * mvn test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Profile targeting: two providers, merged.
        PrefsManager.getInstance(app).getConfig().setProviders("p1,p3");
        Uid p1 = new Uid();
        p1.name = "Ann";
        p1.birthday = "1990-05-17";
        p1.parentalStatus = "parent";
        // Each provider's uid is stored under its own key: p1 supplies name, birthday and parental
        // status, and p3 supplies city and a marital score.
        PrefsManager.getInstance(app).getUidStore().saveUid(p1, "p1");
        Uid p3 = new Uid();
        p3.city = "Oslo";
        p3.maritalScore = "20";
        PrefsManager.getInstance(app).getUidStore().saveUid(p3, "p3");
        AdUserInfo.mergeAllInOne(app);
        // The merge stores its result under "allInOne", which holds fields from both providers:
        // name and birthday from p1, city from p3.
        Uid all = PrefsManager.getInstance(app).getUidStore().getUid("allInOne");
        System.out.println("Merged profile: " + all.name + ", " + all.city + ", born " + all.birthday);
        // getAge works from the merged profile's parsed birthday, so the printed age depends on
        // the day the example runs.
        System.out.println("Parent: " + AdUserInfo.isParent(app) + ", marital status: " + AdUserInfo.getMaritalStatus(app)
                + ", age: " + AdUserInfo.getAge(AdUserInfo.parseBirthday(all.birthday)));

        // Interstitial and ad event logging.
        InterstitialAd2 interstitial = new InterstitialAd2(new AdRequestConfig(app, new AdUnit("/0000/example"),
                new Targeting(Arrays.asList("section", "maps"))) {
            @Override
            public void onAdFailed() {
                System.out.println("Interstitial: onAdFailed (the ad service had no fill)");
            }
        });
        interstitial.setFlags(true, false, false, true);
        // logEvent is called once without and once with the extra "load" argument, and getStats
        // below prints what was recorded.
        interstitial.logEvent(app, "interstitial_requested");
        interstitial.logEvent(app, "interstitial_requested", "load");
        // The load's outcome is delivered when the main looper is idled on the next line. No
        // fillNextLoad is set, so there is no fill and onAdFailed prints its message.
        interstitial.load(app);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Stats kept: " + CalldoradoStatsReceiver.getStats(app));

        // Event store.
        EventDao dao = new EventDao(new EventDatabase(app).getWritableDatabase());
        // The first event uses the constructor without rating and review, while the REVIEW event
        // passes rating 5 and a review text.
        dao.insert(new EventModel(EventModel.Screen.MISSED, true, true, false, EventModel.Action.CALL, "2026-12-12", "example", "+4712345678"));
        dao.insert(new EventModel(EventModel.Screen.COMPLETED, false, false, true, EventModel.Action.REVIEW, "2026-12-12", "example", "+4712345678", 5, "Useful"));
        for (EventModel event : dao.getAll()) {
            // Rating and review are appended only for REVIEW events, since the store drops them
            // for other actions.
            System.out.println("Event: " + event.getScreen() + " " + event.getAction() + " " + event.getPhone()
                    + (event.getAction() == EventModel.Action.REVIEW ? " rated " + event.getRating() + " \"" + event.getReview() + "\"" : ""));
        }

        // Follow-up config and list screen.
        FollowUpList followUpList = FollowUpList.fromJson(new JSONObject("{\"fuid\":\"example\",\"screens\":[{\"name\":\"missed\","
                + "\"actions\":[{\"type\":\"action\",\"name\":\"Call back\"},{\"type\":\"action\",\"name\":\"Send SMS\"}]}]}"));
        System.out.println("Follow-up JSON: " + FollowUpList.toJson(followUpList));
        // The parsed FollowUpList travels as an Intent extra, together with screen type 3, which
        // selects the missed screen.
        Intent intent = new Intent(app, CallerIdActivity.class)
                .putExtra(CallerIdActivity.EXTRA_FOLLOW_UP_LIST, followUpList)
                .putExtra(CallerIdActivity.EXTRA_SCREEN_TYPE, 3);
        CallerIdActivity screen = Robolectric.buildActivity(CallerIdActivity.class, intent).setup().get();
        // The ListView is the first child of the activity's content frame.
        ListView listView = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ListAdapter rows = listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, listView);
            // The ad row is not a FollowUpListItemView, so it has no text header and prints as
            // "[banner]".
            TextView header = row instanceof FollowUpListItemView ? ((FollowUpListItemView) row).getTextHeaderView() : null;
            System.out.println("Row " + i + ": " + (header != null ? header.getText() : "[banner]"));
        }
    }
}
