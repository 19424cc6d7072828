/*
 * Caches one instance built over the default shared preferences of the application context. It
 * hands out a Config and a UidStore that both read and write those same preferences. getAdSettings
 * returns the very Config object that getConfig returns.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One per app, over the app's default preferences.
 */
public final class PrefsManager {

    private static PrefsManager instance;

    private final Context context;
    private final Config config;
    private final UidStore uidStore;

    private PrefsManager(Context context) {
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        config = new Config(preferences);
        uidStore = new UidStore(preferences);
    }

    public static synchronized PrefsManager getInstance(Context context) {
        // The contexts are compared by identity. A caller whose application context differs gets a
        // fresh instance over that application's preferences, as happens when each test gets a new
        // application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PrefsManager(context.getApplicationContext());
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public UidStore getUidStore() {
        return uidStore;
    }

    /**
     * The ad settings are kept with the rest of the configuration.
     */
    public Config getAdSettings() {
        return config;
    }
}
