/*
 * Tests AdUserInfo against profiles stored through PrefsManager under Robolectric. It covers
 * merging the configured providers' profiles into allInOne, deciding parental and marital status,
 * parsing birthdays and computing age, and the location reported. The helpers set the provider
 * order and write one field at a time into a stored profile, so each test builds its data step by
 * step.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AdUserInfoTest {

    /**
     * Robolectric gives each test a new application, so PrefsManager rebuilds over fresh
     * preferences and no profile carries over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void providers(String providers) {
        PrefsManager.getInstance(app).getConfig().setProviders(providers);
    }

    /**
     * Reads the stored profile or starts an empty one, sets the named public field by reflection
     * and saves it back. Repeated calls for one provider therefore add fields rather than replace
     * the profile. A misspelt field name throws NoSuchFieldException.
     */
    private Uid profile(String provider, String field, String value) throws Exception {
        Uid uid = PrefsManager.getInstance(app).getUidStore().getUid(provider);
        uid = uid != null ? uid : new Uid();
        Uid.class.getField(field).set(uid, value);
        PrefsManager.getInstance(app).getUidStore().saveUid(uid, provider);
        return uid;
    }

    @Test
    public void mergesTheProfilesAndDecidesFromThem() throws Exception {
        providers("p1,p3");
        profile("p1", "name", "Ann");
        profile("p1", "maritalStatus", "married");
        profile("p3", "name", "Anna");
        profile("p3", "city", "Oslo");
        profile("p3", "parentalScore", "85");
        // p1 comes first, so its name Ann wins over p3's Anna. city and parentalScore are set only
        // by p3, so they fill the gaps.
        AdUserInfo.mergeAllInOne(app);

        Uid all = PrefsManager.getInstance(app).getUidStore().getUid("allInOne");
        assertEquals("Ann", all.name);
        assertEquals("Oslo", all.city);
        assertEquals("85", all.parentalScore);
        // p3's parentalScore of 85 is above seventy, so the user counts as a parent. p3 has no
        // maritalScore, so p1's married is used.
        assertTrue(AdUserInfo.isParent(app));
        assertEquals("married", AdUserInfo.getMaritalStatus(app));

        // Parsed as year-month-day. Calendar months start at zero, so MAY is 4.
        Calendar born = AdUserInfo.parseBirthday("1990-05-17");
        assertEquals(1990, born.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, born.get(Calendar.MONTH));
        assertEquals(17, born.get(Calendar.DATE));
    }

    @Test
    public void noProvidersClearTheMergedProfile() throws Exception {
        providers("p1");
        profile("p1", "name", "Ann");
        AdUserInfo.mergeAllInOne(app);
        // An empty provider list makes the next merge remove the stored allInOne profile. getUid
        // then returns null, isParent false and getMaritalStatus null.
        providers("");
        AdUserInfo.mergeAllInOne(app);
        assertNull(PrefsManager.getInstance(app).getUidStore().getUid("allInOne"));
        assertFalse(AdUserInfo.isParent(app));
        assertNull(AdUserInfo.getMaritalStatus(app));
    }

    @Test
    public void p3ScoresDecideAboveSeventyAndBelowThirtyElseTheNextProviderDoes() throws Exception {
        providers("p3,p1");
        profile("p1", "parentalStatus", "parent");
        profile("p1", "maritalStatus", "single");
        profile("p3", "parentalScore", "50");
        profile("p3", "maritalScore", "50");
        // Both p3 scores are 50, between thirty and seventy, so neither decides and p1's parent
        // and single are used. No merge is called, yet the answers follow each saved change.
        assertTrue(AdUserInfo.isParent(app));
        assertEquals("single", AdUserInfo.getMaritalStatus(app));

        // 71 is above seventy and gives married. The next step's 29 is below thirty and gives
        // single, even though p1 now says married, because p3 comes first.
        profile("p3", "maritalScore", "71");
        assertEquals("married", AdUserInfo.getMaritalStatus(app));
        profile("p3", "maritalScore", "29");
        profile("p1", "maritalStatus", "married");
        assertEquals("single", AdUserInfo.getMaritalStatus(app));

        // With p1 first, its married is answered ahead of p3's score of 29.
        providers("p1,p3");
        assertEquals("married", AdUserInfo.getMaritalStatus(app));
        profile("p1", "parentalStatus", "none");
        // 70 is not above seventy, and p1 now says none, so isParent is false.
        profile("p3", "parentalScore", "70");
        assertFalse(AdUserInfo.isParent(app));
    }

    @Test
    public void ageCountsThisYearsBirthdayOnlyOnceItHasCome() {
        Calendar birthdayToday = Calendar.getInstance();
        birthdayToday.add(Calendar.YEAR, -30);
        // A birthday exactly 30 years ago today counts as 30. Moved one day later, this year's
        // birthday has not come yet, so the age is 29.
        assertEquals(30, AdUserInfo.getAge(birthdayToday));
        Calendar birthdayTomorrow = (Calendar) birthdayToday.clone();
        birthdayTomorrow.add(Calendar.DATE, 1);
        assertEquals(29, AdUserInfo.getAge(birthdayTomorrow));
        // A null birthday gives -1, and a day/month/year string does not parse.
        assertEquals(-1, AdUserInfo.getAge(null));
        assertNull(AdUserInfo.parseBirthday("17/05/1990"));
    }

    @Test
    public void locationIsTheLastFixWithHundredMetreAccuracyAndNeedsPermission() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.91);
        fix.setLongitude(10.75);
        fix.setAccuracy(5);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // A fix is present, but with no location permission granted getLocation returns null.
        assertNull(AdUserInfo.getLocation(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = AdUserInfo.getLocation(app);
        assertEquals(59.91, location.getLatitude(), 0);
        assertEquals(10.75, location.getLongitude(), 0);
        // The coordinates come back exactly, but the accuracy is 100 metres instead of the fix's
        // own 5.
        assertEquals(100, location.getAccuracy(), 0);
    }
}
