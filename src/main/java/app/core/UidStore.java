package app.core;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Keeps each profile in the app's preferences as a JSON object under its key.
 */
public final class UidStore {

    /**
     * Keys get this prefix so profiles do not clash with other preferences; for example, key p1 is
     * stored as uid_p1.
     */
    private static final String PREFIX = "uid_";

    private final SharedPreferences preferences;

    UidStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the profile saved under key, or null when there is none.
     */
    public Uid getUid(String key) {
        String json = preferences.getString(PREFIX + key, null);
        if (json == null) return null;
        Uid uid = new Uid();
        try {
            JSONObject object = new JSONObject(json);
            for (Field field : Uid.class.getFields()) {
                // A missing name reads as null. On unreadable JSON the fields already read keep
                // their values, the rest stay null, and a Uid is still returned.
                field.set(uid, object.optString(field.getName(), null));
            }
        } catch (JSONException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Saves uid under key; a null uid removes the key.
     */
    public void saveUid(Uid uid, String key) {
        if (uid == null) {
            preferences.edit().remove(PREFIX + key).apply();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            for (Field field : Uid.class.getFields()) {
                // Null fields are left out, because put with null removes the name; getUid reads
                // them back as null.
                object.put(field.getName(), field.get(uid));
            }
        } catch (JSONException | IllegalAccessException e) {
            e.printStackTrace();
        }
        preferences.edit().putString(PREFIX + key, object.toString()).apply();
    }
}
