/*
 * Stacks two layers in a FrameLayout: a padded row with an SvgFontView icon and a header text, and
 * an ImageView for a banner. Both layers are always present, and getters let the caller fill
 * whichever one a row needs.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.ui.views.SvgFontView;

/**
 * A re-engagement row: an icon and a header, or in their place a banner image.
 */
public class ReEngagementItemView extends FrameLayout {

    private final SvgFontView svgFontView;
    private final TextView textHeaderView;
    private final ImageView bannerImageView;

    public ReEngagementItemView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setPadding(padding, padding, padding, padding);
        content.setGravity(Gravity.CENTER_VERTICAL);
        svgFontView = new SvgFontView(context);
        content.addView(svgFontView);
        textHeaderView = new TextView(context);
        textHeaderView.setPadding(padding, 0, 0, 0);
        content.addView(textHeaderView);
        addView(content);
        bannerImageView = new ImageView(context);
        // Lets the view resize to keep the bitmap's aspect ratio.
        bannerImageView.setAdjustViewBounds(true);
        // Added after the content row, so where the two overlap the banner draws on top.
        addView(bannerImageView);
    }

    /**
     * Returns the view itself, the FrameLayout that holds both layers.
     */
    public FrameLayout getItemRow() {
        return this;
    }

    public SvgFontView getSvgFontView() {
        return svgFontView;
    }

    public TextView getTextHeaderView() {
        return textHeaderView;
    }

    public ImageView getBannerImageView() {
        return bannerImageView;
    }
}
