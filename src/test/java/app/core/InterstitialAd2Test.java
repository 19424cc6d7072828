/*
 * Drives InterstitialAd2 through AdRequestConfig under Robolectric and inspects the
 * PublisherAdRequest it builds. Gender, birthday, keywords and the families flag come from the
 * profile merged by AdUserInfo.mergeAllInOne. The location comes from the last known GPS fix.
 * Targeting's custom parameters become URL-encoded key-value network extras. Load results arrive
 * when the main looper is idled: a filled load is shown straight away, and a failed one calls
 * onAdFailed, which is counted in failures.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.StandInAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAd2Test {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Number of onAdFailed calls for the ad built in the current test; it starts at zero because
     * each test gets a new instance.
     */
    private int failures;

    private InterstitialAd2 load(List<String> customParameters) {
        // The anonymous subclass overrides only onAdFailed, which turns a failed load into a
        // visible change in failures.
        InterstitialAd2 ad = new InterstitialAd2(new AdRequestConfig(app, new AdUnit("/1/finder"), new Targeting(customParameters)) {
            @Override
            public void onAdFailed() {
                failures++;
            }
        });
        ad.load(app);
        return ad;
    }

    @Test
    public void requestsWithTheMergedProfileAndShowsOnLoad() {
        // The uid is saved under provider p1, which is also the configured provider list, and
        // mergeAllInOne then builds the merged profile the request is filled from.
        PrefsManager.getInstance(app).getConfig().setProviders("p1");
        Uid uid = new Uid();
        uid.gender = "female";
        uid.birthday = "1990-05-17";
        uid.keywords = "maps,food";
        uid.parentalStatus = "parent";
        PrefsManager.getInstance(app).getUidStore().saveUid(uid, "p1");
        AdUserInfo.mergeAllInOne(app);
        // The fine-location permission and a last known GPS fix are both set up so the request can
        // carry latitude 40.7.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        StandInAd.fillNextLoad();
        InterstitialAd2 ad = load(Arrays.asList("city", "New York", "lang", "en&fr"));
        PublisherAdRequest request = PublisherInterstitialAd.getLastRequest();
        assertEquals(PublisherAdRequest.GENDER_FEMALE, request.getGender());
        Calendar birthday = Calendar.getInstance();
        birthday.setTime(request.getBirthday());
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertEquals(Arrays.asList("maps", "food"), Arrays.asList(request.getKeywords().toArray()));
        assertTrue(request.isDesignedForFamilies());
        assertEquals(40.7, request.getLocation().getLatitude(), 0);
        Bundle extras = request.getNetworkExtras().getExtras();
        // The list is read in key, value pairs: "New York" is encoded as "New+York", and the "&"
        // in "en&fr" becomes "%26".
        assertEquals("New+York", extras.getString("city"));
        assertEquals("en%26fr", extras.getString("lang"));

        // Before the looper runs the load has not finished, so showIfLoaded gives false. After
        // idling, the ad has already been shown on load and is no longer loaded, so the second
        // call also gives false.
        assertFalse(ad.showIfLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, failures);
        assertFalse("shown when it loaded", ad.showIfLoaded());
    }

    @Test
    public void aFailedLoadReachesOnAdFailed() {
        // No merge has run here, so gender is unknown. There is also no fillNextLoad, so the load
        // fails and onAdFailed runs exactly once after idling.
        InterstitialAd2 ad = load(null);
        assertEquals(PublisherAdRequest.GENDER_UNKNOWN, PublisherInterstitialAd.getLastRequest().getGender());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures);
        assertFalse(ad.showIfLoaded());
    }

    @Test
    public void anOddLengthParameterListDropsTheLastKey() {
        // Three entries make one full pair; the trailing "b" has no value and is left out, so the
        // bundle holds only "a".
        load(Arrays.asList("a", "1", "b"));
        Bundle extras = PublisherInterstitialAd.getLastRequest().getNetworkExtras().getExtras();
        assertEquals("1", extras.getString("a"));
        assertNull(extras.getString("b"));
        assertEquals(1, extras.size());
    }
}
