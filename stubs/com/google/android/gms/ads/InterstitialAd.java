/*
 * Stand-in for Google Mobile Ads' legacy interstitial (an ad network), not served here: a load whose request
 * carries query info answers loaded on the main looper, one without answers "failed to load"; a show answers
 * opened then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            loaded = request.getAdInfo() != null && request.getAdInfo().getQueryInfo() != null;
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError("no query info for " + adUnitId));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // This fires even if nothing has loaded, whereas the library shows nothing until an ad has
        // loaded.
        main.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
