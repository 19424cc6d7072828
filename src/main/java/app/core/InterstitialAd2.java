/*
 * Loads an interstitial through the Google Mobile Ads publisher API and shows it as soon as it has
 * loaded. load builds the request from the merged "allInOne" profile (gender, birthday, keywords),
 * the last known location, the parental check in AdUserInfo and custom key-value parameters passed
 * as network extras. A failed load is logged and reported to the request config. load must run
 * before showIfLoaded, which uses the ad object load creates.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class InterstitialAd2 extends AdProvider {

    String tag = "DFP Interstitial";
    private PublisherInterstitialAd interstitialAd;

    public InterstitialAd2(AdRequestConfig config) {
        requestConfig = config;
    }

    @Override
    public void load(Context context) {
        this.context = context;
        interstitialAd = new PublisherInterstitialAd(context);
        interstitialAd.setAdUnitId(requestConfig.getAdUnit().getAdUnitId());

        // Showing happens in onAdLoaded, so a successful load displays the ad without a separate
        // call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showIfLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                DebugLog.d(tag, "An error occoured " + errorCode + " = " + (
                        errorCode == PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR ? "Internal error" :
                        errorCode == PublisherAdRequest.ERROR_CODE_INVALID_REQUEST ? "Invalid request" :
                        errorCode == PublisherAdRequest.ERROR_CODE_NETWORK_ERROR ? "Network Error" :
                        errorCode == PublisherAdRequest.ERROR_CODE_NO_FILL ? "No fill" :
                        "Unknown error"));
                // The error code is only logged; the request config decides what follows the
                // failure.
                requestConfig.onAdFailed();
            }
        });

        AdMobExtras extras = new AdMobExtras(buildExtras());

        PublisherAdRequest.Builder request = new PublisherAdRequest.Builder();
        Location l = AdUserInfo.getLocation(context);
        if (l != null) {
            request.setLocation(l);
        }

        Uid genderUid = PrefsManager.getInstance(context).getUidStore().getUid("allInOne");
        String gender = genderUid != null ? genderUid.gender : null;
        // Only the exact strings "male" and "female" map to a gender; any other non-empty value is
        // sent as unknown, and an empty one sets nothing.
        if (!TextUtils.isEmpty(gender))
            request.setGender(gender.equals("male") ? PublisherAdRequest.GENDER_MALE : gender.equals("female") ? PublisherAdRequest.GENDER_FEMALE : PublisherAdRequest.GENDER_UNKNOWN);

        Uid birthdayUid = PrefsManager.getInstance(context).getUidStore().getUid("allInOne");
        Calendar cal = birthdayUid != null ? AdUserInfo.parseBirthday(birthdayUid.birthday) : null;
        if (cal != null)
            request.setBirthday(cal.getTime());
        request.setIsDesignedForFamilies(AdUserInfo.isParent(context));

        Uid keywordsUid = PrefsManager.getInstance(context).getUidStore().getUid("allInOne");
        String keywords = keywordsUid != null ? keywordsUid.keywords : null;
        if (!TextUtils.isEmpty(keywords)) {
            // Keywords are split on commas without trimming, so "a, b" yields "a" and " b".
            for (String keyword : keywords.split(",")) {
                request.addKeyword(keyword);
            }
        }


        request.addNetworkExtras(extras);
        PublisherAdRequest adRequest = request.build();
        interstitialAd.loadAd(adRequest);
    }


    public boolean showIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;

        } else {
            return false;
        }
    }

    private Bundle buildExtras() {
        // The settings are read into the inherited field as a side effect, using the config's
        // context rather than the one passed to load.
        adSettings = PrefsManager.getInstance(requestConfig.getContext().getApplicationContext()).getAdSettings();
        Hashtable<String, String> params = buildParams();
        Bundle b = new Bundle();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                String content = params.get(key);
                // Each value is URL-encoded as UTF-8, so a space becomes "+" and "&" becomes
                // "%26"; the bundle key is left as is.
                content = URLEncoder.encode(content, "UTF-8");
                b.putString(key, content);
                DebugLog.d(tag, key + "=" + content);
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        return b;
    }


    // The custom parameters are stored as alternating key and value entries
    private Hashtable<String, String> buildParams() {
        Hashtable<String, String> params = new Hashtable<>();
        List<String> data = requestConfig.getTargeting().getCustomParameters();
        if (data != null) {
            Iterator<String> iterator = data.iterator();
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    // A trailing key without a value makes this second next() throw; the catch
                    // skips it and the loop then ends. A null key or value is also rejected by
                    // Hashtable with an exception and skipped the same way.
                    String value = iterator.next();
                    params.put(key, value);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    continue;
                }
            }
        }
        return params;
    }
}
