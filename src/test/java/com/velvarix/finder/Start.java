/*
 * Starts one activity under Robolectric with native graphics. It can first give the location
 * service a fixed last-known position, then draws the activity's window into a bitmap, writes it
 * as a PNG and prints the visible texts and the latest toast. System properties steer each step:
 * lat with lon sets the fix, activity picks the screen, and screenshot picks the output file.
 * start() runs these steps in that order, and printTexts walks the view tree recursively.
 */
package com.velvarix.finder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here, as a device would. Not part of the test run:
 * mvn test -Dtest=Start [-Dactivity=LiveAddressActivity] [-Dlat=52.37 -Dlon=4.89]
 * It writes a screenshot of the window (target/screenshot.png, or -Dscreenshot=FILE) and prints
 * the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * The fix is set before the activity starts, so a location lookup made during its setup
     * already finds it.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String lat = System.getProperty("lat");
        String lon = System.getProperty("lon");
        // Both properties are needed: with only one given, no permission is granted and no fix is
        // set.
        if (lat != null && lon != null) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locationManager = app.getSystemService(LocationManager.class);
            // getProviders(true) lists only enabled providers, and each of them gets the same fix;
            // a value that is not a number, such as "52,37", makes parseDouble throw and ends the
            // run.
            for (String provider : locationManager.getProviders(true)) {
                Location fix = new Location(provider);
                fix.setLatitude(Double.parseDouble(lat));
                fix.setLongitude(Double.parseDouble(lon));
                fix.setTime(System.currentTimeMillis());
                shadowOf(locationManager).setLastKnownLocation(provider, fix);
            }
        }

        String name = System.getProperty("activity");
        // A name without a dot is taken as relative to the package, so LiveAddressActivity becomes
        // the package name plus ".LiveAddressActivity". Without -Dactivity, an app with no
        // launcher activity gives a null intent, and the next step throws NullPointerException.
        Intent intent = name == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.contains(".") ? name : app.getPackageName() + "." + name);
        // forName throws ClassNotFoundException for an unknown name, and asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work still posted to the main thread, so delayed callbacks have changed the
        // screen before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the window has zero width or height.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + type.getSimpleName() + ", screenshot: " + file);
        printTexts(window);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped with its whole subtree. Every
     * TextView, including subclasses such as Button, whose text is not empty is printed, indented
     * by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
