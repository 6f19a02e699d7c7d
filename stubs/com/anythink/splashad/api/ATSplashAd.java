/*
 * Stand-in for AnyThink / TopOn (an ad network), not served here: a load with a non-empty placement id answers
 * "loaded" on the main looper, an empty one "no ad"; a show answers shown then dismissed.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Activity activity, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onNoAdError(new AdError("no ad"));
            } else {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        main.post(() -> {
            // Nothing is added to the container, and shown and dismissed fire back to back.
            listener.onAdShow(new ATAdInfo());
            listener.onAdDismiss(new ATAdInfo(), null);
        });
    }
}
