/* Stand-in for Mintegral's interstitial (an ad network), not served here: it counts its shows. */
package com.mbridge.msdk.out;

public class MBInterstitialHandler {
    private int shows;

    public void show() {
        shows++;
    }

    public int getShowCount() {
        return shows;
    }
}
