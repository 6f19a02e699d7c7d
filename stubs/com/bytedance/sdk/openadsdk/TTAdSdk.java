/*
 * Stand-in for the Pangle SDK (an ad network), not served here: init keeps its config; once initialised, a load
 * of a non-empty code id is answered with an ad on the main looper, else with an error.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
