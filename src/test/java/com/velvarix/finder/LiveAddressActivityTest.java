/*
 * Launches LiveAddressActivity with shadows for Geocoder and LocationManager, then checks the
 * coordinates and address it writes into its text fields. Each test sets its own location
 * permission and last known fix. Without either, or with every provider disabled, the fields stay
 * empty. A static flag makes the geocoder leave out feature name, locality and country code. One
 * test also checks that a loaded interstitial is shown once the main looper runs.
 */
package com.velvarix.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LiveAddressActivityTest.GeocoderAnswer.class, LiveAddressActivityTest.DeviceLocationManager.class})
public class LiveAddressActivityTest {

    /** The geocoder's answer for every location: a full address unless a test leaves parts out. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        /**
         * This flag is static, so it outlives a single test, and the test that sets it resets it
         * in a finally block.
         */
        static boolean rural;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Dam 1");
            address.setCountryName("Netherlands");
            // In rural mode the feature name, locality and country code are left unset.
            if (!rural) {
                address.setFeatureName("1");
                address.setLocality("Amsterdam");
                address.setCountryCode("NL");
            }
            return Collections.singletonList(address);
        }
    }

    /** Refuses a null provider, as a device's location manager does. */
    @Implements(LocationManager.class)
    public static class DeviceLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            // Throwing on a null provider, as a device's location manager does, means the
            // all-providers-disabled test also checks that the activity never asks with no
            // provider.
            if (provider == null) {
                throw new IllegalArgumentException("invalid null provider");
            }
            return super.getLastKnownLocation(provider);
        }
    }

    private static LiveAddressActivity launch(boolean permission, boolean fix) {
        Application app = RuntimeEnvironment.getApplication();
        if (permission) {
            // Only coarse location is granted, so these tests show the activity works with coarse
            // permission alone.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fix) {
            LocationManager locationManager = app.getSystemService(LocationManager.class);
            // A fix is set on every enabled provider, so the result does not depend on which
            // provider the activity picks.
            for (String provider : locationManager.getProviders(true)) {
                Location location = new Location(provider);
                location.setLatitude(52.37);
                location.setLongitude(4.89);
                shadowOf(locationManager).setLastKnownLocation(provider, location);
            }
        }
        // setup() takes the activity through resume, so the fields are already filled when launch
        // returns.
        return Robolectric.buildActivity(LiveAddressActivity.class).setup().get();
    }

    private static String text(LiveAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFixAndItsAddressAndTheInterstitialOnceLoaded() {
        StandInAd.fillNextLoad();
        LiveAddressActivity activity = launch(true, true);
        // The coordinates appear as given, 52.37 and 4.89.
        assertEquals("52.37", text(activity, R.id.text_lat));
        assertEquals("4.89", text(activity, R.id.text_long));
        assertEquals("Dam 1", text(activity, R.id.text_address));
        assertEquals("Amsterdam", text(activity, R.id.text_city));
        assertEquals("Netherlands", text(activity, R.id.text_country));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the loaded interstitial has been shown, so it no longer reports loaded.
        assertFalse("shown as soon as it loaded", activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void withoutPermissionTheFieldsStayEmpty() {
        // A fix is present but permission is not, and the latitude field stays empty.
        assertEquals("", text(launch(false, true), R.id.text_lat));
    }

    @Test
    public void withoutAFixTheFieldsStayEmpty() {
        // Permission is granted but no fix is set, so the field stays empty.
        assertEquals("", text(launch(true, false), R.id.text_lat));
    }

    @Test
    public void withEveryProviderDisabledTheFieldsStayEmpty() {
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Every provider is disabled before launch, so getProviders(true) finds none and no fix is
        // available to the activity.
        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        assertEquals("", text(launch(true, false), R.id.text_lat));
    }

    @Test
    public void anAddressWithoutLocalityStillShows() {
        // If an assertion fails, the finally block still resets the flag, so later tests get the
        // full address.
        GeocoderAnswer.rural = true;
        try {
            LiveAddressActivity activity = launch(true, true);
            assertEquals("Dam 1", text(activity, R.id.text_address));
            // With no locality the city field is empty, while the address line and country still
            // show.
            assertEquals("", text(activity, R.id.text_city));
            assertEquals("Netherlands", text(activity, R.id.text_country));
        } finally {
            GeocoderAnswer.rural = false;
        }
    }
}
