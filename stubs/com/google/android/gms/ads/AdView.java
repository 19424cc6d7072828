// Stand-in for the ad service (stubs/), not the real SDK: a banner that loads as StandInAd does
// and draws a plain grey strip where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private final StandInAd ad = new StandInAd();
    private String adUnitId;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    /**
     * Ignores the request and the ad unit id, which the SDK requires set first.
     */
    public void loadAd(AdRequest request) {
        ad.load();
    }
}
