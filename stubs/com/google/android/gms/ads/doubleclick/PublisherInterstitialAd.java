// Stand-in for the ad service (stubs/), not the real SDK: answers as StandInAd does, and keeps the
// last request so that a caller can see what was asked.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.StandInAd;

public final class PublisherInterstitialAd extends StandInAd {

    private static PublisherAdRequest lastRequest;

    private String adUnitId;

    public PublisherInterstitialAd(Context context) {
    }

    public static PublisherAdRequest getLastRequest() {
        return lastRequest;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad unit id check, unlike the SDK.
     */
    public void loadAd(PublisherAdRequest request) {
        lastRequest = request;
        load();
    }
}
