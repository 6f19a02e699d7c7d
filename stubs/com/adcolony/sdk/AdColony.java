/*
 * Stand-in for the AdColony SDK (an ad network), not served here: configure keeps the zones it was given;
 * a request for a configured zone is filled on the main looper, any other zone is not filled.
 */
package com.adcolony.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
    private static final Handler main = new Handler(Looper.getMainLooper());
    static final List<String> zones = new ArrayList<>();
    static int configureCount;

    public static boolean configure(Application app, String appId, String... zoneIds) {
        configureCount++;
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static int getConfigureCount() {
        return configureCount;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        main.post(() -> {
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }
}
