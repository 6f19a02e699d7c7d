/* Stand-in for AdColony (an ad network), not served here: a show answers opened then closed on the main looper. */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Opened and closed fire at once, and no ad is displayed.
            listener.onOpened(this);
            listener.onClosed(this);
        });
        return true;
    }
}
