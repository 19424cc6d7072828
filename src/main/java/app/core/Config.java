package app.core;

import android.content.SharedPreferences;

/**
 * The library's settings kept in the app's preferences.
 */
public final class Config {

    /**
     * This key shares the app's default preferences with UidStore's uid_ keys, so the names must
     * stay distinct.
     */
    private static final String PROVIDERS = "providers";

    private final SharedPreferences preferences;

    Config(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The comma-separated provider list, in the order the profiles are consulted; null when unset.
     */
    public String getProviders() {
        return preferences.getString(PROVIDERS, null);
    }

    public void setProviders(String providers) {
        // apply writes to disk in the background, but a later getProviders already sees the new
        // value.
        preferences.edit().putString(PROVIDERS, providers).apply();
    }
}
