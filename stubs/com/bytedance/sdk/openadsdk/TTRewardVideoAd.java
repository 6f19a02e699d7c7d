/* Stand-in for Pangle (an ad network), not served here: only the members this SDK calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private Activity shownOn;

    public void showRewardVideoAd(Activity activity) {
        // Records the Activity only: nothing plays and no callbacks fire.
        shownOn = activity;
    }

    public Activity getShownOn() {
        return shownOn;
    }
}
