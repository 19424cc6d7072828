package app.core;

import android.content.Context;

/**
 * An ad that loads for one request; its events go through AdBase's logging.
 */
public abstract class AdProvider extends AdBase {

    protected AdRequestConfig requestConfig;
    protected Context context;
    protected Config adSettings;

    /**
     * Starts loading; the caller passes the context to use for this load.
     */
    public abstract void load(Context context);
}
