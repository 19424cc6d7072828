/*
 * Keeps one process-wide Context, set by init, and uses it to pick the most recent last known fix
 * among the enabled location providers. Until init has run, getLastLocation returns null.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Tracks the device's last known fix for the ad targeting.
 */
public final class LocationTracker {

    private static Context context;

    public static void init(Context context) {
        LocationTracker.context = context;
    }

    /**
     * The newest last known fix of the enabled providers, or null without location permission.
     */
    public static Location getLastLocation() {
        // Either fine or coarse permission is enough. Since && binds tighter than ||, a null
        // context or two denied permissions returns null.
        if (context == null
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // getProviders(true) lists only enabled providers. The fix with the largest getTime wins,
        // so on equal times the first one seen stays, and the result stays null when no provider
        // has a fix.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
