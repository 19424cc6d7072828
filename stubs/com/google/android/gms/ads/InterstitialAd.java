// Stand-in for the ad service (stubs/), not the real SDK: answers as StandInAd does.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd extends StandInAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad unit id check, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        load();
    }
}
