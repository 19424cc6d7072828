/*
 * Static helpers that turn stored per-provider user profiles into ad targeting values: location,
 * parental and marital status, age and birthday. Providers come from the comma-separated list in
 * config and are visited in that order, so an earlier provider settles a value before later ones.
 * mergeAllInOne folds all providers into one profile saved under the "allInOne" key, with the
 * first provider's non-empty fields winning.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AdUserInfo {

    /**
     * Never returns null: a missing store or a key without an entry yields an empty Uid, so
     * callers can read its fields without null checks.
     */
    private static Uid getUid(Context context, String key) {
        Uid uid = PrefsManager.getInstance(context).getUidStore() != null ? PrefsManager.getInstance(context).getUidStore().getUid(key) : new Uid();
        return uid != null ? uid : new Uid();
    }

    public static Location getLocation(Context context) {
        Location location = null;
        LocationTracker.init(context.getApplicationContext());
        // Only the latitude and longitude of the tracker's last fix are copied, into a new
        // Location with an empty provider name and a fixed 100-metre accuracy; null is returned
        // when there is no fix.
        if (LocationTracker.getLastLocation() != null) {
            location = new Location("");
            location.setLatitude(LocationTracker.getLastLocation().getLatitude());
            location.setLongitude(LocationTracker.getLastLocation().getLongitude());
            location.setAccuracy(100);
        }
        return location;
    }

    public static boolean isParent(Context context) {
        String providers = PrefsManager.getInstance(context).getConfig().getProviders();
        if (!TextUtils.isEmpty(providers)) {
            // The first provider that settles the question wins. For "p3", a numeric parentalScore
            // above 70 means parent, so "71" returns true and "70" does not; a non-numeric score
            // is printed and skipped. Other providers, and "p3" with an empty score, are judged by
            // parentalStatus being exactly "parent".
            for (int i = 0; i < providers.split(",").length; i++) {
                String provider = providers.split(",")[i];
                Uid uid = getUid(context, provider);
                if (provider.equals("p3") && !TextUtils.isEmpty(uid.parentalScore)) {
                    try {
                        int score = Integer.parseInt(uid.parentalScore);
                        if (score > 70)
                            return true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if (!TextUtils.isEmpty(uid.parentalStatus) && uid.parentalStatus.equals("parent")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getMaritalStatus(Context context) {
        String providers = PrefsManager.getInstance(context).getConfig().getProviders();
        if (!TextUtils.isEmpty(providers)) {
            for (int i = 0; i < providers.split(",").length; i++) {
                String provider = providers.split(",")[i];
                Uid uid = getUid(context, provider);
                // For "p3", a score above 70 gives "married" and below 30 gives "single", while 30
                // to 70 inclusive settles nothing and the loop moves on; 50 from "p3" followed by
                // "single" from a later provider returns "single".
                if (provider.equals("p3") && !TextUtils.isEmpty(uid.maritalScore)) {
                    try {
                        int score = Integer.parseInt(uid.maritalScore);
                        if (score > 70) {
                            return "married";
                        } else if (score < 30) {
                            return "single";
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if (!TextUtils.isEmpty(uid.maritalStatus)) {
                        if (uid.maritalStatus.equals("married")) {
                            return "married";
                        } else if (uid.maritalStatus.equals("single")) {
                            return "single";
                        }
                    }
                }
            }
        }
        // Null when no provider yields a definite married or single value.
        return null;
    }

    public static int getAge(Calendar cal) {
        Calendar today = Calendar.getInstance();
        // -1 is returned for a null calendar.
        int diff = -1;
        if (cal != null) {
            diff = today.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
            // The year difference drops by one while this year's birthday is still ahead, meaning
            // a later month, or the same month with a later day; a year gap of 30 with the
            // birthday tomorrow gives 29.
            if (cal.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                    (cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) && cal.get(Calendar.DATE) > today.get(Calendar.DATE))) {
                diff--;
            }
        }
        return diff;
    }

    public static Calendar parseBirthday(String birthday) {
        if (birthday != null) {
            try {
                // Expects year-month-day text; null input, or text that fails to parse, gives null
                // rather than an exception.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date d = df.parse(birthday);
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                return c;
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static void mergeAllInOne(Context context) {
        String providers = PrefsManager.getInstance(context).getConfig().getProviders();
        if (!TextUtils.isEmpty(providers)) {
            String[] profiles = providers.split(",");
            // The first provider's profile is the base, so its non-empty fields are never
            // replaced; each later provider only fills fields that are still empty, in list order.
            Uid allUid = getUid(context, profiles[0]);
            for (int i = 1; i < profiles.length; i++) {
                String provider = profiles[i];
                Uid uid = getUid(context, provider);
                if (TextUtils.isEmpty(allUid.name)) {
                    allUid.name = uid.name;
                }
                if (TextUtils.isEmpty(allUid.email)) {
                    allUid.email = uid.email;
                }
                if (TextUtils.isEmpty(allUid.birthday)) {
                    allUid.birthday = uid.birthday;
                }
                if (TextUtils.isEmpty(allUid.gender)) {
                    allUid.gender = uid.gender;
                }
                if (TextUtils.isEmpty(allUid.phone)) {
                    allUid.phone = uid.phone;
                }
                if (TextUtils.isEmpty(allUid.maritalStatus)) {
                    allUid.maritalStatus = uid.maritalStatus;
                }
                if (TextUtils.isEmpty(allUid.maritalScore)) {
                    allUid.maritalScore = uid.maritalScore;
                }
                if (TextUtils.isEmpty(allUid.parentalStatus)) {
                    allUid.parentalStatus = uid.parentalStatus;
                }
                if (TextUtils.isEmpty(allUid.parentalScore)) {
                    allUid.parentalScore = uid.parentalScore;
                }
                if (TextUtils.isEmpty(allUid.country)) {
                    allUid.country = uid.country;
                }
                if (TextUtils.isEmpty(allUid.city)) {
                    allUid.city = uid.city;
                }
                if (TextUtils.isEmpty(allUid.zipCode)) {
                    allUid.zipCode = uid.zipCode;
                }
                if (TextUtils.isEmpty(allUid.language)) {
                    allUid.language = uid.language;
                }
                if (TextUtils.isEmpty(allUid.education)) {
                    allUid.education = uid.education;
                }
                if (TextUtils.isEmpty(allUid.occupation)) {
                    allUid.occupation = uid.occupation;
                }
                if (TextUtils.isEmpty(allUid.income)) {
                    allUid.income = uid.income;
                }
                if (TextUtils.isEmpty(allUid.ethnicity)) {
                    allUid.ethnicity = uid.ethnicity;
                }
                if (TextUtils.isEmpty(allUid.interests)) {
                    allUid.interests = uid.interests;
                }
                if (TextUtils.isEmpty(allUid.keywords)) {
                    allUid.keywords = uid.keywords;
                }
            }
            PrefsManager.getInstance(context).getUidStore().saveUid(allUid, "allInOne");
        } else {
            // With no providers configured, the merged entry is saved as null.
            PrefsManager.getInstance(context).getUidStore().saveUid(null, "allInOne");
        }
    }
}
