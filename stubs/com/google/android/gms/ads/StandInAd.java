// Stand-in for the ad service (stubs/), not the real SDK: there is no network here. A load is
// answered later on the main thread, like a network answer, with no fill; a test's own call of
// fillNextLoad() lets the next load fill. show() stands for the ad on screen and reports it closed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class StandInAd {

    private static boolean fillNext;

    private AdListener adListener;
    private boolean loaded;

    /**
     * Only a test calls this: the next load, of any ad, fills.
     */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Answers on the main thread; the listener told is the one set when the answer comes.
     */
    public void load() {
        final boolean fill = fillNext;
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (adListener == null) return;
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
