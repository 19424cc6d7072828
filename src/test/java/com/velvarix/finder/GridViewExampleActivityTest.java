/*
 * Launches GridViewExampleActivity through the package's launch intent. It checks the grid of
 * search terms, the maps intent a tapped cell starts, and the toast shown for a GPS fix. It also
 * checks how a loaded interstitial holds back both a tap and the back press.
 * StandInAd.fillNextLoad decides whether the activity's interstitial loads, and the held-back
 * action appears once the main looper is idled.
 */
package com.velvarix.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridViewExampleActivityTest {

    private GridViewExampleActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent for the package has to resolve to this activity, and that same
        // intent is used to start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GridViewExampleActivity.class.getName(), launcher.getComponent().getClassName());
        GridViewExampleActivity activity = Robolectric.buildActivity(GridViewExampleActivity.class, launcher).setup().get();
        // Idling lets the interstitial load complete before launch returns, so isLoaded already
        // reflects whether fillNextLoad was called.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(GridViewExampleActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView1);
        // performItemClick drives the grid's item click listener as a tap would, with the position
        // also used as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void showsTheQueriesAndOpensMapsForATappedCell() {
        GridViewExampleActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridView1);
        // There are thirty queries; the last, at position 29, is "churches" and its cell has an
        // icon.
        assertEquals(30, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(29, null, grid);
        assertEquals("churches", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable());
        // No location permission or fix is set in this test, so launching shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Cell 6 is "gas stations". With no ad loaded, the maps intent starts at once as a geo
        // query at 0,0, addressed to the maps app's package.
        tap(activity, 6);
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:0,0?q=gas stations", maps.getData().toString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void aGpsFixShowsItsCoordinatesInAToast() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        launch();
        // The toast puts a title line first, then latitude and longitude on lines of their own.
        assertEquals("Your location\nLatitude: 48.85\nLongitude: 2.35", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoadedInterstitialDelaysTheQueryUntilItCloses() {
        StandInAd.fillNextLoad();
        GridViewExampleActivity activity = launch();
        // With the interstitial loaded, tapping cell 0 starts nothing yet; the "restaurants" query
        // starts only after the looper is idled.
        assertTrue(activity.mInterstitialAd.isLoaded());
        tap(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("geo:0,0?q=restaurants", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void backFinishesAtOnceOrAfterTheInterstitial() {
        GridViewExampleActivity activity = launch();
        // With no ad loaded, back finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A second launch in the same test builds a fresh activity, this time with an ad loaded,
        // so finishing waits until the looper runs.
        StandInAd.fillNextLoad();
        activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
