package app.core;

import android.util.Log;

/**
 * The library's log lines, written to android.util.Log.
 */
public final class DebugLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Writes at info level, whereas d writes at debug level.
     */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
