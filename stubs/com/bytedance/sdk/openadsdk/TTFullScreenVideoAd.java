/* Stand-in for Pangle (an ad network), not served here: only the members this SDK calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private Activity shownOn;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        shownOn = activity;
        if (listener != null) {
            // Show and close fire at once on the caller's thread, and no video plays.
            listener.onAdShow();
            listener.onAdClose();
        }
    }

    public Activity getShownOn() {
        return shownOn;
    }
}
