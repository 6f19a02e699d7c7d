/*
 * Stand-in for the IronSource SDK (an ad network), not served here: demand-only init keeps the app key;
 * after it, a load of an instance id is ready on the main looper, before it the load fails; a show
 * answers opened then closed.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

public class IronSource {
    public enum AD_UNIT {INTERSTITIAL, REWARDED_VIDEO}

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static ISDemandOnlyInterstitialListener listener;

    public static void initISDemandOnly(Activity activity, String key, AD_UNIT... adUnits) {
        // Keeps only the key, whereas the library also initializes the listed ad units.
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        ISDemandOnlyInterstitialListener target = listener;
        main.post(() -> {
            if (appKey == null) {
                target.onInterstitialAdLoadFailed(instanceId, new IronSourceError(508, "not initialized"));
            } else {
                target.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener target = listener;
        // This opens and closes even with nothing loaded, whereas the library reports a show
        // failure then.
        main.post(() -> {
            target.onInterstitialAdOpened(instanceId);
            target.onInterstitialAdClosed(instanceId);
        });
    }
}
