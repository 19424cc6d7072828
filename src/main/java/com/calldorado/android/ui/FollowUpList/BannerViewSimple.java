package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * The ad row: a container that holds the follow-up banner.
 */
public class BannerViewSimple extends LinearLayout {

    public BannerViewSimple(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Returns this view itself, so the banner is added straight into it, centred.
     */
    public LinearLayout getAdviewContainer() {
        return this;
    }
}
