/*
 * Records ad statistics through broadcasts kept inside this app, appending each one it receives to
 * a JSON array stored as a string in the default shared preferences. The static send methods build
 * an intent with the stats action and put the values in its extras. onReceive turns every extra
 * into a field of one JSON object and writes the longer array back. getStats reads that array for
 * the receiver and for any reader.
 */
package com.calldorado.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the ad events sent within the app and keeps each one, in order, in the app's
 * preferences until they are uploaded.
 */
public class CalldoradoStatsReceiver extends BroadcastReceiver {

    public static final String ACTION_STATS = "com.calldorado.analytics.STATS";
    private static final String KEY_STATS = "stats";

    public static void sendEvent(Context context, String event) {
        send(context, new Intent(ACTION_STATS).putExtra("event", event));
    }

    public static void sendEventAction(Context context, String event, String action) {
        send(context, new Intent(ACTION_STATS).putExtra("event", event).putExtra("action", action));
    }

    public static void sendFlags(Context context, boolean first, boolean second, boolean third, boolean fourth) {
        send(context, new Intent(ACTION_STATS).putExtra("flags", new boolean[] { first, second, third, fourth }));
    }

    private static void send(Context context, Intent intent) {
        // setPackage limits delivery to this app. sendBroadcast is asynchronous, so the entry is
        // not stored yet when this method returns.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    /**
     * The entries kept so far, oldest first.
     */
    public static JSONArray getStats(Context context) {
        try {
            return new JSONArray(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_STATS, "[]"));
        } catch (JSONException e) {
            // A stored value that does not parse yields an empty array, so the next receive starts
            // the list over.
            return new JSONArray();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        JSONObject entry = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                // wrap turns the boolean[] from sendFlags into a JSONArray, so sendFlags(true,
                // false, true, false) is stored as a flags field holding [true,false,true,false].
                entry.put(key, JSONObject.wrap(extras.get(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the whole array, appends the entry and writes it back, so entries keep the order
        // in which they were received.
        preferences.edit().putString(KEY_STATS, getStats(context).put(entry).toString()).apply();
    }
}
