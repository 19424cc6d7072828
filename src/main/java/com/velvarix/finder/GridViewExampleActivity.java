/*
 * Shows a grid of thirty place-search labels with images and opens a Maps search for the tapped
 * label, placing an AdMob interstitial in front of both that search and leaving the screen.
 * onCreate reads one location from AppLocationService and toasts its coordinates, starts loading
 * the first interstitial, builds the titles array and the two parallel lists, and wires up the
 * grid. Grid taps and the back key share one interstitial: each shows the ad if it is loaded and
 * otherwise acts at once, then sets a listener that performs the action and loads the next ad when
 * the ad is closed.
 */
package com.velvarix.finder;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class GridViewExampleActivity extends Activity {
    private GridView gridView;

    /**
     * One interstitial serves both grid taps and the back key, and its listener is replaced by
     * whichever of them ran last.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Used only in onCreate to read a single GPS fix.
     */
    AppLocationService appLocationService;

    /**
     * Static, so every instance of the activity rebuilds and shares it; it holds the same strings
     * as listQuery and is what taps actually search for.
     */
    private static String[] QUERY_TITLE;
    private ArrayList<String> listQuery;
    private ArrayList<Integer> listImage;

    private GridviewAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        /**
         * Track Lat Lon
         */

        appLocationService = new AppLocationService(
                this);

        // Asks for a GPS fix only; a null result skips the toast.
        Location gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);

        if (gpsLocation != null) {

            double latitude = gpsLocation.getLatitude();

            double longitude = gpsLocation.getLongitude();

            // The toast stacks the location label, then the latitude and the longitude each on its
            // own line, with each value appended straight after its label.
            Toast.makeText(

                    getApplicationContext(),
                    getResources().getString(R.string.location) +
                            "\n" + getResources().getString(R.string.latitude) + latitude + "\n" + getResources().getString(R.string.longitude)

                            + longitude, Toast.LENGTH_LONG).show();
        }



        // Create an ad.

        mInterstitialAd = new InterstitialAd(this);


        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // Starts loading the first interstitial now, so it may be ready by the first tap or back
        // press.
        requestNewInterstitial();



         // The order must match listQuery and listImage, because a grid position indexes all
         // three. There are thirty entries in each.
         QUERY_TITLE = new String[]

                {
                        getResources().getString(R.string.querya),
                        getResources().getString(R.string.queryb),
                        getResources().getString(R.string.queryc),
                        getResources().getString(R.string.queryd),
                        getResources().getString(R.string.querye),
                        getResources().getString(R.string.queryf),
                        getResources().getString(R.string.queryg),
                        getResources().getString(R.string.queryh),
                        getResources().getString(R.string.queryi),
                        getResources().getString(R.string.queryj),
                        getResources().getString(R.string.queryk),
                        getResources().getString(R.string.queryl),
                        getResources().getString(R.string.querym),
                        getResources().getString(R.string.queryn),
                        getResources().getString(R.string.queryo),
                        getResources().getString(R.string.queryp),
                        getResources().getString(R.string.queryq),
                        getResources().getString(R.string.queryr),
                        getResources().getString(R.string.querys),
                        getResources().getString(R.string.queryt),
                        getResources().getString(R.string.queryu),
                        getResources().getString(R.string.queryv),
                        getResources().getString(R.string.queryw),
                        getResources().getString(R.string.queryx),
                        getResources().getString(R.string.queryy),
                        getResources().getString(R.string.queryz),
                        getResources().getString(R.string.queryaa),
                        getResources().getString(R.string.querybb),
                        getResources().getString(R.string.querycc),
                        getResources().getString(R.string.querydd)
                };

        // Must run before the adapter is created, because it allocates the two lists the adapter
        // receives.
        prepareList();
        /**
         * Set Adapter in gridview
         */
        mAdapter = new GridviewAdapter(this,listQuery,listImage);
        gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(mAdapter);



        /**
         * Click event on pressing Gridview
         */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {




                // When the ad is ready it is shown and the search waits for onAdClosed; otherwise
                // the search starts at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {




                    // The grid position indexes the titles array directly, which holds because the
                    // adapter was given lists of the same length and order.
                    StartMapsQuery(QUERY_TITLE[position]);

                }
                // Set after show() returns, which still catches the close because onAdClosed only
                // arrives once the user dismisses the ad; each tap replaces the listener, so a
                // closed ad searches for the most recently tapped position.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {

                        // The next ad is loaded before the search starts, so one may be ready when
                        // the user comes back to the grid.
                        requestNewInterstitial();
                        StartMapsQuery(QUERY_TITLE[position]);
                    }


                });







            }
        });
    }


    /**
     * Request new InsterstitialAdd
     */

    private void requestNewInterstitial() {
        // Builds a default request with no targeting and starts an asynchronous load; isLoaded
        // stays false until that load finishes.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Called with an entry of QUERY_TITLE, either straight from a tap or after the interstitial
     * closes.
     */
    public void StartMapsQuery(String query) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + query);

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
        startActivity(mapIntent);

    }

    /**
     * Prepare Sample Data for GridView
     */
    public void  prepareList(){
        // Each label here pairs by index with the drawable at the same position in listImage.
        listQuery = new ArrayList<>();
        // Same resource ids in the same order as QUERY_TITLE, so the label shown at a position is
        // the one that gets searched.
        listQuery.add(getResources().getString(R.string.querya));
        listQuery.add(getResources().getString(R.string.queryb));
        listQuery.add(getResources().getString(R.string.queryc));
        listQuery.add(getResources().getString(R.string.queryd));
        listQuery.add(getResources().getString(R.string.querye));
        listQuery.add(getResources().getString(R.string.queryf));
        listQuery.add(getResources().getString(R.string.queryg));
        listQuery.add(getResources().getString(R.string.queryh));
        listQuery.add(getResources().getString(R.string.queryi));
        listQuery.add(getResources().getString(R.string.queryj));
        listQuery.add(getResources().getString(R.string.queryk));
        listQuery.add(getResources().getString(R.string.queryl));
        listQuery.add(getResources().getString(R.string.querym));
        listQuery.add(getResources().getString(R.string.queryn));
        listQuery.add(getResources().getString(R.string.queryo));
        listQuery.add(getResources().getString(R.string.queryp));
        listQuery.add(getResources().getString(R.string.queryq));
        listQuery.add(getResources().getString(R.string.queryr));
        listQuery.add(getResources().getString(R.string.querys));
        listQuery.add(getResources().getString(R.string.queryt));
        listQuery.add(getResources().getString(R.string.queryu));
        listQuery.add(getResources().getString(R.string.queryv));
        listQuery.add(getResources().getString(R.string.queryw));
        listQuery.add(getResources().getString(R.string.queryx));
        listQuery.add(getResources().getString(R.string.queryy));
        listQuery.add(getResources().getString(R.string.queryz));
        listQuery.add(getResources().getString(R.string.queryaa));
        listQuery.add(getResources().getString(R.string.querybb));
        listQuery.add(getResources().getString(R.string.querycc));
        listQuery.add(getResources().getString(R.string.querydd));
        // Initialize image data in this Array List
        listImage = new ArrayList<>();
        // The drawables are not in numeric order: position 0 shows image05 and position 4 shows
        // image01, each matching the label at that position.
        listImage.add(R.drawable.image05);
        listImage.add(R.drawable.image06);
        listImage.add(R.drawable.image07);
        listImage.add(R.drawable.image11);
        listImage.add(R.drawable.image01);
        listImage.add(R.drawable.image02);
        listImage.add(R.drawable.image03);
        listImage.add(R.drawable.image04);
        listImage.add(R.drawable.image08);
        listImage.add(R.drawable.image09);
        listImage.add(R.drawable.image10);
        listImage.add(R.drawable.image12);
        listImage.add(R.drawable.image13);
        listImage.add(R.drawable.image14);
        listImage.add(R.drawable.image15);
        listImage.add(R.drawable.image16);
        listImage.add(R.drawable.image17);
        listImage.add(R.drawable.image18);
        listImage.add(R.drawable.image19);
        listImage.add(R.drawable.image20);
        listImage.add(R.drawable.image21);
        listImage.add(R.drawable.image22);
        listImage.add(R.drawable.image23);
        listImage.add(R.drawable.image24);
        listImage.add(R.drawable.image25);
        listImage.add(R.drawable.image26);
        listImage.add(R.drawable.image27);
        listImage.add(R.drawable.image28);
        listImage.add(R.drawable.image29);
        listImage.add(R.drawable.image30);

    }

    @Override
    public void onBackPressed() {

        // With a loaded ad, the screen closes only after the ad is dismissed; without one it
        // closes right away.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }

        // Replaces any listener a grid tap set, so closing this ad finishes the activity instead
        // of starting a search.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                requestNewInterstitial();
                finish();
            }
        });

    }


}
