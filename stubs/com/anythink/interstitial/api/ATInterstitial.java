/* Stand-in for AnyThink / TopOn (an ad network), not served here: a show records the Activity it was shown on. */
package com.anythink.interstitial.api;

import android.app.Activity;

public class ATInterstitial {
    private Activity shownOn;

    public void show(Activity activity) {
        // Records the Activity only: nothing is displayed and no callbacks fire.
        shownOn = activity;
    }

    public Activity getShownOn() {
        return shownOn;
    }
}
