/*
 * Wraps an MBInterstitialHandler so showing can report whether a handler was present.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;
import com.mbridge.msdk.out.MBInterstitialHandler;

public class InterstitialAdWrapper {
    MBInterstitialHandler interstitial;

    public InterstitialAdWrapper(MBInterstitialHandler interstitial) {
        this.interstitial = interstitial;
    }

    /**
     * Returns true as soon as show is called on a non-null handler; false comes with an error log.
     */
    public boolean showAd() {
        if (interstitial != null) {
            interstitial.show();
            return true;
        }
        DebugLogger.logError(AdsStrings.getString(""), AdsStrings.getString(""));
        return false;
    }

    public void onAdClosed() {
    }
}
