/*
 * Creates a fresh AdView for the ad unit on each load call, sends it a plain request and exposes
 * that view for the host to place. The inherited loaded flag turns true only when the listener
 * hears onAdLoaded. release drops the view and clears the flag, and getView then returns null
 * until the next load.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A banner for one ad unit on the ad service's AdView.
 */
public class BannerAd2 extends AdView2 {

    private AdView adView;

    public BannerAd2(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public void load(Context context) {
        adView = new AdView(context);
        adView.setAdUnitId(adUnit.getAdUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void release() {
        adView = null;
        loaded = false;
    }

    @Override
    public ViewGroup getView() {
        return adView;
    }
}
