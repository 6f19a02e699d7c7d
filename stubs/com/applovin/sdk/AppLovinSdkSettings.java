/* Stand-in for AppLovin MAX (an ad network), not served here: only the members this SDK calls. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    private boolean verbose;

    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean verbose) {
        // The value is only stored, so no logging is turned on.
        this.verbose = verbose;
    }
}
