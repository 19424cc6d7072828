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

/**
 * Shows a grid of preset map queries. Tapping a cell opens Google Maps with that query, after an
 * interstitial if one is loaded.
 */
public class GridViewExampleActivity extends Activity {
    private GridView gridView;

    InterstitialAd mInterstitialAd;

    AppLocationService appLocationService;

    private static String[] QUERY_TITLE;
    private ArrayList<String> listCountry;
    private ArrayList<Integer> listFlag;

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

        // A missing GPS fix is allowed. In that case only the coordinate toast is skipped.
        Location gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);

        if (gpsLocation != null) {

            double latitude = gpsLocation.getLatitude();

            double longitude = gpsLocation.getLongitude();

            Toast.makeText(

                    getApplicationContext(),
                    getResources().getString(R.string.location) +
                            "\n" + getResources().getString(R.string.latitude) + latitude + "\n" + getResources().getString(R.string.longitude)

                            + longitude, Toast.LENGTH_LONG).show();
        }



        // Create an ad.

        mInterstitialAd = new InterstitialAd(this);


        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        // The first interstitial is requested up front so it may be ready by the first tap.
        requestNewInterstitial();



         // The order must match listCountry and listFlag, because a grid position indexes all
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

        prepareList();
        /**
         * Set Adapter in gridview
         */
        mAdapter = new GridviewAdapter(this,listCountry,listFlag);
        gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(mAdapter);



        /**
         * Click event on pressing Gridview
         */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long id) {




                // When the ad is loaded, the maps query waits until the ad is closed. Otherwise it
                // starts at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {




                    String COUNTRY_TITLE = QUERY_TITLE[position];



                    StartMapsQuery(COUNTRY_TITLE);

                }
                // The listener is replaced on every tap so that onAdClosed uses the latest
                // position. A later close reloads the ad and then opens the query.
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {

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
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * The query is appended to the URI without encoding. startActivity throws if the Maps package
     * is not installed.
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
        // Each label here pairs by index with the drawable at the same position in listFlag.
        listCountry = new ArrayList<>();
        listCountry.add(getResources().getString(R.string.querya));
        listCountry.add(getResources().getString(R.string.queryb));
        listCountry.add(getResources().getString(R.string.queryc));
        listCountry.add(getResources().getString(R.string.queryd));
        listCountry.add(getResources().getString(R.string.querye));
        listCountry.add(getResources().getString(R.string.queryf));
        listCountry.add(getResources().getString(R.string.queryg));
        listCountry.add(getResources().getString(R.string.queryh));
        listCountry.add(getResources().getString(R.string.queryi));
        listCountry.add(getResources().getString(R.string.queryj));
        listCountry.add(getResources().getString(R.string.queryk));
        listCountry.add(getResources().getString(R.string.queryl));
        listCountry.add(getResources().getString(R.string.querym));
        listCountry.add(getResources().getString(R.string.queryn));
        listCountry.add(getResources().getString(R.string.queryo));
        listCountry.add(getResources().getString(R.string.queryp));
        listCountry.add(getResources().getString(R.string.queryq));
        listCountry.add(getResources().getString(R.string.queryr));
        listCountry.add(getResources().getString(R.string.querys));
        listCountry.add(getResources().getString(R.string.queryt));
        listCountry.add(getResources().getString(R.string.queryu));
        listCountry.add(getResources().getString(R.string.queryv));
        listCountry.add(getResources().getString(R.string.queryw));
        listCountry.add(getResources().getString(R.string.queryx));
        listCountry.add(getResources().getString(R.string.queryy));
        listCountry.add(getResources().getString(R.string.queryz));
        listCountry.add(getResources().getString(R.string.queryaa));
        listCountry.add(getResources().getString(R.string.querybb));
        listCountry.add(getResources().getString(R.string.querycc));
        listCountry.add(getResources().getString(R.string.querydd));
        // Initialize flag data in this Array List
        listFlag = new ArrayList<>();
        listFlag.add(R.drawable.image05);
        listFlag.add(R.drawable.image06);
        listFlag.add(R.drawable.image07);
        listFlag.add(R.drawable.image11);
        listFlag.add(R.drawable.image01);
        listFlag.add(R.drawable.image02);
        listFlag.add(R.drawable.image03);
        listFlag.add(R.drawable.image04);
        listFlag.add(R.drawable.image08);
        listFlag.add(R.drawable.image09);
        listFlag.add(R.drawable.image10);
        listFlag.add(R.drawable.image12);
        listFlag.add(R.drawable.image13);
        listFlag.add(R.drawable.image14);
        listFlag.add(R.drawable.image15);
        listFlag.add(R.drawable.image16);
        listFlag.add(R.drawable.image17);
        listFlag.add(R.drawable.image18);
        listFlag.add(R.drawable.image19);
        listFlag.add(R.drawable.image20);
        listFlag.add(R.drawable.image21);
        listFlag.add(R.drawable.image22);
        listFlag.add(R.drawable.image23);
        listFlag.add(R.drawable.image24);
        listFlag.add(R.drawable.image25);
        listFlag.add(R.drawable.image26);
        listFlag.add(R.drawable.image27);
        listFlag.add(R.drawable.image28);
        listFlag.add(R.drawable.image29);
        listFlag.add(R.drawable.image30);

    }

    @Override
    public void onBackPressed() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }

        // When no ad was shown, finish() has already run. The listener still registers, and a
        // later close would finish again.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                requestNewInterstitial();
                finish();
            }
        });

    }


}
