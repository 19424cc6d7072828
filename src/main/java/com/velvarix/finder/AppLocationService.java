/*
 * getLocation returns a provider's last known fix. Each time it gets past its checks, it also
 * registers this object for that provider's updates, at most one a minute or one per 10 metres.
 * Every listener callback ignores its update, so results come only from getLastKnownLocation.
 */
package com.velvarix.finder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Gives a provider's last known fix and keeps the provider updating it.
 */
public class AppLocationService implements LocationListener {

    /**
     * 60 * 1000 ms is one minute, the minimum interval passed to requestLocationUpdates.
     */
    private static final long MIN_TIME_FOR_UPDATE = 60 * 1000;
    private static final float MIN_DISTANCE_FOR_UPDATE = 10;

    private final Context context;
    private final LocationManager locationManager;

    public AppLocationService(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The provider's last known fix when it is enabled and location permission is granted, else null.
     */
    public Location getLocation(String provider) {
        // Either permission suffices. The && group is tested first, so without both permissions
        // the method returns null without checking the provider. With one permission granted, a
        // disabled provider also returns null.
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || !locationManager.isProviderEnabled(provider)) {
            return null;
        }
        // This overload delivers updates on the calling thread's Looper, so the caller must run on
        // a thread that has one.
        locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
        return locationManager.getLastKnownLocation(provider);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
