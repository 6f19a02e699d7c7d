/*
 * Holds ad tuning values that start at built-in defaults and can be overwritten from a JSON
 * object. Each field keeps its current value when the object lacks a matching entry. toString
 * joins every value into one string.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

import org.json.JSONObject;

/**
 * Ad settings read from a JSON config object.
 */
public class AdSettings extends AbTestConfig {

    /**
     * These defaults stay in force until parse finds a usable entry for the field, and they also
     * serve as the fallback passed to each optInt call.
     */
    int     requestTimeout      = 80;
    int     retryCount          = 10;
    int     cacheMinutes        = 30;
    int     reloadDelay         = 30;
    int     maxAttempts         = 5;
    int     priority            = 2;
    String  interstitialUnitId;
    String  rewardedUnitId;
    String  bannerUnitId;

    @Override
    public void parse(int test, JSONObject object) {
        // A null object leaves every field as it was, so calling parse with null is harmless.
        if (object != null) {

            // optInt returns the fallback, here the current value, when the key is missing or its
            // value can't be read as an int.
            requestTimeout = object.optInt(AdsStrings.getString(""), requestTimeout);
            retryCount = object.optInt(AdsStrings.getString(""), retryCount);
            cacheMinutes = object.optInt(AdsStrings.getString(""), cacheMinutes);
            reloadDelay = object.optInt(AdsStrings.getString(""), reloadDelay);
            maxAttempts = object.optInt(AdsStrings.getString(""), maxAttempts);
            priority = object.optInt(AdsStrings.getString(""), priority);
            // The unit IDs start as null, so any ID whose key is absent stays null after parsing.
            interstitialUnitId = object.optString(AdsStrings.getString(""), interstitialUnitId);
            rewardedUnitId = object.optString(AdsStrings.getString(""), rewardedUnitId);
            bannerUnitId = object.optString(AdsStrings.getString(""), bannerUnitId);

        }
    }

    @Override
    public String toString() {
        // A null unit ID is printed as the text null, followed by the closing quote character.
        return AdsStrings.getString("")               + requestTimeout +
                AdsStrings.getString("")           + retryCount +
                AdsStrings.getString("")          + cacheMinutes +
                AdsStrings.getString("")        + reloadDelay +
                AdsStrings.getString("")       + maxAttempts +
                AdsStrings.getString("")              + priority +
                AdsStrings.getString("")  + interstitialUnitId + '\'' +
                AdsStrings.getString("")         + rewardedUnitId + '\'' +
                AdsStrings.getString("")         + bannerUnitId + '\'' +
                '}';
    }
}
