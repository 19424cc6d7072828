// Stand-in for the ad service (stubs/), not the real SDK: keeps the targeting that was set.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PublisherAdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private Location location;
    private int gender = GENDER_UNKNOWN;
    private Date birthday;
    private boolean designedForFamilies;
    private final Set<String> keywords = new LinkedHashSet<>();
    private AdMobExtras networkExtras;

    public Location getLocation() {
        return location;
    }

    public int getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public boolean isDesignedForFamilies() {
        return designedForFamilies;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public AdMobExtras getNetworkExtras() {
        return networkExtras;
    }

    public static final class Builder {

        private final PublisherAdRequest request = new PublisherAdRequest();

        public Builder setLocation(Location location) {
            request.location = location;
            return this;
        }

        public Builder setGender(int gender) {
            request.gender = gender;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            request.birthday = birthday;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            request.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder addKeyword(String keyword) {
            request.keywords.add(keyword);
            return this;
        }

        public Builder addNetworkExtras(AdMobExtras extras) {
            request.networkExtras = extras;
            return this;
        }

        /**
         * The real SDK's build() gives a new request each time. This stub gives back the one
         * request it keeps, so setters called after build() still change a request that was
         * already built.
         */
        public PublisherAdRequest build() {
            return request;
        }
    }
}
