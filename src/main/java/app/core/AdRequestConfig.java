package app.core;

import android.content.Context;

/**
 * One ad request: where it comes from, its ad unit and targeting. The caller says what a failed
 * load does.
 */
public abstract class AdRequestConfig {

    private final Context context;
    private final AdUnit adUnit;
    private final Targeting targeting;

    /**
     * Each value is kept exactly as given; nulls are not checked.
     */
    public AdRequestConfig(Context context, AdUnit adUnit, Targeting targeting) {
        this.context = context;
        this.adUnit = adUnit;
        this.targeting = targeting;
    }

    public Context getContext() {
        return context;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public Targeting getTargeting() {
        return targeting;
    }

    /**
     * Runs when the load fails; each subclass decides what follows.
     */
    public abstract void onAdFailed();
}
