/*
 * Turns a list of follow-up items into rows of three kinds: contact-style rows, a row that hosts
 * an ad view, and re-engagement rows that show either an icon with text or a banner bitmap.
 * getItemViewType maps each item's type code to one of the three view types. getView builds or
 * recycles the matching row view, caches its child views in a ViewHolder tag, and then binds the
 * item. Header text and the ad view come from the CallerIdActivity instance taken at construction,
 * and clicks on contact rows go to the callback set through setCallback.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AdView2;
import app.core.ThemeHelper;
import app.core.DebugLog;
import app.core.FollowUpItem;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.views.SvgFontView;

import java.util.ArrayList;

public class FollowUpListAdapter extends BaseAdapter {

    private static final String TAG = FollowUpListAdapter.class.getSimpleName();

    private static final int VIEW_TYPE_CONTACT = 0;
    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_REENGAGEMENT = 2;

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up here once
     * the list view refreshes.
     */
    private ArrayList<FollowUpItem> dataset;
    private FollowUpListItemCallback callback;

    /**
     * Taken once in the constructor and used by getView to fetch the header text and the shared ad
     * view.
     */
    private CallerIdActivity activityInstance;

    public FollowUpListAdapter(Context context, ArrayList<FollowUpItem> dataset) {
        activityInstance = CallerIdActivity.getInstance();
        // Reading the size here also means a null dataset fails at construction rather than at the
        // first bind.
        DebugLog.log(TAG, "dataset.size = " + dataset.size());
        this.context = context;
        this.dataset = dataset;
    }

    @Override
    public int getCount() { return dataset.size(); }

    @Override
    public Object getItem(int position) { return dataset.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public int getItemViewType(int position) {
        // Type code 210 is tested first, then the activity's ad type; every other code, including
        // header rows and code 180, falls through to the contact layout.
        FollowUpItem item = dataset.get(position);

        if (item.getType() == 210) {
            return VIEW_TYPE_REENGAGEMENT;
        } else if (item.getType() == CallerIdActivity.TYPE_AD) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_CONTACT;
        }
    }

    /**
     * Must equal the number of values getItemViewType can return (0, 1 and 2), because the list
     * view keeps a recycle pool per type and expects each type to be below this count.
     */
    @Override
    public int getViewTypeCount() { return 3; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int type = getItemViewType(position);
        ViewHolder holder;

        // The list view only hands back a convertView that was created for the same view type, so
        // a recycled view's holder already has this type's fields filled; each branch fills only
        // its own group.
        if(convertView==null){
            holder = new ViewHolder();
            if (type == VIEW_TYPE_AD) {
                convertView = new BannerViewSimple(context);
                holder.adContainer = ((BannerViewSimple)convertView).getAdviewContainer();
            } else if (type == VIEW_TYPE_REENGAGEMENT) {
                convertView = new ReEngagementItemView(context);
                holder.reEngagementRow = ((ReEngagementItemView)convertView).getItemRow();
                holder.reEngagementIcon = ((ReEngagementItemView)convertView).getSvgFontView();
                holder.reEngagementHeader = ((ReEngagementItemView)convertView).getTextHeaderView();
                holder.reEngagementBanner = ((ReEngagementItemView)convertView).getBannerImageView();
            } else {
                convertView = new FollowUpListItemView(context);
                holder.contactIcon = ((FollowUpListItemView)convertView).getSvgFontView();
                holder.contactHeader = ((FollowUpListItemView)convertView).getTextHeaderView();
                holder.contactDescription = ((FollowUpListItemView)convertView).getTextDescriptionView();
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final FollowUpItem item = (FollowUpItem) getItem(position);

        if (type == VIEW_TYPE_CONTACT) {
            //background Color
            if (item.getType() == 180) {
                // Code 180 rows hide the icon with INVISIBLE, which keeps its space so the text
                // stays aligned, and they switch to the secondary text and background colors.
                holder.contactIcon.setVisibility(View.INVISIBLE);
                holder.contactHeader.setTextColor(XMLAttributes.getInstance(context).getSecondaryTextColor());
                convertView.setBackgroundColor(XMLAttributes.getInstance(context).getSecondaryBackgroundColor());
            } else {
                holder.contactIcon.setVisibility(View.VISIBLE);
                ThemeHelper.applyTheme(context, convertView, false);
                holder.contactHeader.setTextColor(XMLAttributes.getInstance(context).getPrimaryTextColor());
            }

            //icon
            if (item.getSvgFontIcon() != null && !TextUtils.isEmpty(item.getSvgFontIcon())) {
                DebugLog.log(TAG, "item.getSvgFontIcon())=" + item.getSvgFontIcon());
                holder.contactIcon.setIcon(item.getSvgFontIcon());
                holder.contactIcon.setTextColor(XMLAttributes.getInstance(context).getIconColor());
                holder.contactIcon.setSize(30);
            }
            DebugLog.log(TAG, "item=" + item.toString());

            //text
            if (item.getText() != null && !TextUtils.isEmpty(item.getText())) {

                // Header rows show the activity's first follow-up text instead of the item's own
                // text. A null value becomes an empty string.
                if (item.getType() == CallerIdActivity.TYPE_HEADER) {
                    holder.contactDescription.setVisibility(View.GONE);
                    holder.contactHeader.setText(activityInstance.getFollowUpText(0) == null ? ""
                            : activityInstance.getFollowUpText(0));
                } else {
                    // Non-header rows also hide the description, so only the header text view is
                    // shown in this layout.
                    holder.contactDescription.setVisibility(View.GONE);

                    holder.contactHeader.setText(item.getText());
                }
            } else {
                // A recycled row would otherwise keep the previous item's text.
                holder.contactHeader.setText("");
            }

            // A new listener is set on every bind so it captures this position's item and not the
            // one the recycled view showed before; the callback field is read at click time, so a
            // callback set later still receives clicks, and with none set a click does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClicked(item);
                    }
                }
            });
        } else if (type == VIEW_TYPE_AD) {

            // One ad view, owned by the activity, is moved into whichever ad row is being bound;
            // nothing is added if the activity has no ad view, the ad has no view yet, or
            // isAdInList returns false.
            AdView2 adView2 = activityInstance.getFollowUpAdView();
            if(adView2 != null) {
                ViewGroup adView = adView2.getView();
                if(adView != null) {
                    DebugLog.log(TAG,"adView different from null");
                    if(activityInstance.isAdInList()) {
                        DebugLog.log(TAG, "inlist");

                        // A view can have only one parent and addView throws if it still has one,
                        // so the ad is detached from its earlier row or container first.
                        ViewGroup adParent = (ViewGroup) adView.getParent();
                        if (adParent != null) {
                            adParent.removeView(adView);
                        }
                        // Clears the container so that it holds only the ad view.
                        holder.adContainer.removeAllViews();
                        holder.adContainer.addView(adView);
                    }
                }
            }

        } else if (type == VIEW_TYPE_REENGAGEMENT) {
            // Bitmap items show only the banner and hide the icon and header, while the others do
            // the reverse, so a recycled row never shows both layouts at once.
            if (item.isBitmapItem()) {
                holder.reEngagementIcon.setVisibility(View.GONE);
                holder.reEngagementHeader.setVisibility(View.GONE);
                holder.reEngagementBanner.setVisibility(View.VISIBLE);
                if (item.getBitmap() != null) {
                    holder.reEngagementBanner.setImageBitmap(item.getBitmap());
                }
            } else {
                ThemeHelper.applyTheme(context, holder.reEngagementRow, false);

                holder.reEngagementIcon.setVisibility(View.VISIBLE);
                holder.reEngagementHeader.setVisibility(View.VISIBLE);
                holder.reEngagementBanner.setVisibility(View.GONE);

                //icon
                if (item.getSvgFontIcon() != null) {
                    holder.reEngagementIcon.setIcon(item.getSvgFontIcon());
                    holder.reEngagementIcon.setTextColor(XMLAttributes.getInstance(context).getIconColor());
                    holder.reEngagementIcon.setSize(30);
                }
                //text
                if (item.getText() != null && !TextUtils.isEmpty(item.getText())) {
                    holder.reEngagementHeader.setTextColor(XMLAttributes.getInstance(context).getPrimaryTextColor());
                    holder.reEngagementHeader.setText(item.getText());
                }
            }
        }
        return convertView;
    }

    /**
     * Replaces any earlier callback; passing null stops contact-row clicks from being forwarded.
     */
    public void setCallback(FollowUpListItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Caches a row's child views in its tag so rebinding needs no lookups; only the group of
     * fields for the row's own view type is filled.
     */
    static final class ViewHolder {
        //VIEW_TYPE_CONTACT
        SvgFontView contactIcon;
        TextView contactHeader;
        TextView contactDescription;

        //VIEW_TYPE_AD
        LinearLayout adContainer;

        //VIEW_TYPE_REENGAGEMENT
        SvgFontView reEngagementIcon;
        TextView reEngagementHeader;
        FrameLayout reEngagementRow;
        ImageView reEngagementBanner;
    }
}
