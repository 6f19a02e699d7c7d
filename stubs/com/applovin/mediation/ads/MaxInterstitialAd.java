/*
 * Stand-in for AppLovin MAX's interstitial (an ad network), not served here: a load with a non-empty unit id
 * answers loaded on the main looper, an empty one "load failed"; a show answers displayed then hidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no fill"));
            } else {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public void showAd() {
        // Nothing is displayed: displayed and hidden fire back to back, and the Activity passed to
        // the constructor is never used.
        main.post(() -> {
            listener.onAdDisplayed(new MaxAd(adUnitId));
            listener.onAdHidden(new MaxAd(adUnitId));
        });
    }
}
