/*
 * Base for ad objects that report analytics events through the stats receiver and hold a
 * completion callback; the four flags stored by setFlags go out with every single-argument
 * logEvent call.
 */
package app.core;

import android.content.Context;

import com.calldorado.analytics.CalldoradoStatsReceiver;

public abstract class AdBase
{

    protected boolean first;
    protected boolean second;
    protected boolean third;
    protected boolean fourth;
    public Callback callback;

    public void logEvent(Context context, String event) {
        CalldoradoStatsReceiver.sendEvent(context, event);
        CalldoradoStatsReceiver.sendFlags(context, first, second, third, fourth);
    }

    /**
     * Sends the event with its action only; the flags are not sent on this path.
     */
    public void logEvent(Context context, String event, String action) {
        CalldoradoStatsReceiver.sendEventAction(context, event, action);
    }

    public void setFlags(boolean first, boolean second, boolean third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public static interface Callback {
        void onComplete();

        void onResult(String result);
    }
}
