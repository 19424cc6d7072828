/*
 * Reads four follow-up theme colours from resources once and caches them in a singleton tied to
 * the application context. The getters return the cached ints. getInstance rebuilds the cache only
 * when it is called with a different application context.
 */
package com.calldorado.android;

import android.content.Context;

/**
 * The follow-up theme's colours, read once per app from the colours resource.
 */
public final class XMLAttributes {

    private static XMLAttributes instance;

    private final Context context;
    private final int primaryTextColor;
    private final int secondaryTextColor;
    private final int secondaryBackgroundColor;
    private final int iconColor;

    /**
     * Every colour is resolved here into a final field, so a later change to the resource values
     * is not seen until the instance is rebuilt.
     */
    private XMLAttributes(Context context) {
        this.context = context;
        primaryTextColor = context.getColor(R.color.followup_primary_text);
        secondaryTextColor = context.getColor(R.color.followup_secondary_text);
        secondaryBackgroundColor = context.getColor(R.color.followup_secondary_background);
        iconColor = context.getColor(R.color.followup_icon);
    }

    public static synchronized XMLAttributes getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new XMLAttributes(context.getApplicationContext());
        }
        return instance;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public int getSecondaryBackgroundColor() {
        return secondaryBackgroundColor;
    }

    public int getIconColor() {
        return iconColor;
    }
}
