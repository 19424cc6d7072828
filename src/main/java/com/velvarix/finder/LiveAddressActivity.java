/*
 * Displays the device's last known coordinates and the street address, city and country geocoded
 * from them, next to a banner ad and an interstitial that shows itself as soon as it loads.
 * onCreate binds the five text views and starts both ad loads from one request. It then picks the
 * best enabled location provider and, if either location permission is granted and a last fix
 * exists, fills in the views. The address lookup asks the Geocoder for a single result and leaves
 * the address fields as laid out when the lookup fails or finds nothing.
 */
package com.velvarix.finder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LiveAddressActivity extends Activity {


    TextView text_lat,text_long, text_address, text_city, text_country;

    String address, cityname, country;

    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_address);



        text_lat = (TextView) findViewById(R.id.text_lat);

        text_long = (TextView) findViewById(R.id.text_long);


        text_address = (TextView) findViewById(R.id.text_address);
        text_city = (TextView) findViewById(R.id.text_city);
        text_country = (TextView) findViewById(R.id.text_country);

        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        // Showing from onAdLoaded makes the interstitial appear as soon as loading finishes, with
        // no user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        // Load the adView.
    mAdView = (AdView) findViewById(R.id.adView);
        // Reuses the interstitial's request object for the banner.
        mAdView.loadAd(adRequest);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // An empty Criteria sets no requirements, and passing true limits the choice to enabled
        // providers.
        String provider = locationManager.getBestProvider(criteria, true);
        Location location;
        double lat,lon;

        // Either the fine or the coarse permission is enough; with neither, no fields are filled
        // in.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


            // getBestProvider returns null when no provider is enabled, and then there is no fix.
            location = provider == null ? null : locationManager.getLastKnownLocation(provider);
            if (location == null) {
                // Without a fix, the coordinate and address views keep their layout text.
                return;
            }
            Geocoder gcd = new Geocoder(getBaseContext(),
                    Locale.getDefault());

            lat = location.getLatitude();
            lon = location.getLongitude();
            text_lat.setText(String.valueOf(lat));
            text_long.setText(String.valueOf(lon));
			Log.d("Tag",  "1");


            List<Address> addresses = null;
            try {
                // Asks for at most one address near the fix.
                addresses = gcd.getFromLocation(location.getLatitude(), location
                        .getLongitude(), 1);

            } catch (IOException e) {
                // An IOException leaves addresses null, so the address fields are skipped while
                // the coordinates stay shown.
                e.printStackTrace();

            }

            if (addresses != null && addresses.size() > 0) {
                String addr = addresses.get(0).toString();

                // Debug output only; none of it reaches the views.
                System.out.println("1"+addresses.get(0).getAddressLine(0));
                System.out.println("2"+addresses.get(0).getCountryCode());
                System.out.println("3"+addresses.get(0).getCountryName());
                System.out.println("4"+addresses.get(0).getFeatureName());
                System.out.println("5"+addresses.get(0).getLocale());
                Log.d("Addressss",addr);


                // Only the first of the at most one result is used. A missing part leaves its
                // field empty.
                address=addresses.get(0).getAddressLine(0);
                cityname=addresses.get(0).getLocality();
                country=addresses.get(0).getCountryName();
                text_city.setText(cityname);
                text_address.setText(address);
                text_country.setText(country);

            }




        }
    }



    /**
     * The isLoaded check keeps show() from running before loading finishes; here the method is
     * only called from onAdLoaded.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }



}
