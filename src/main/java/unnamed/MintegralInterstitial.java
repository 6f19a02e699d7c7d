/*
 * Mintegral interstitial that adds show and destroy on top of the wrapper.
 */
package unnamed;

import com.mbridge.msdk.out.MBInterstitialHandler;

/**
 * 可展示、可销毁的 Mintegral 插屏
 */
public class MintegralInterstitial extends InterstitialAdWrapper {
    public MintegralInterstitial(MBInterstitialHandler interstitial) {
        super(interstitial);
    }

    public void show() {
        showAd();
    }

    public void destroy() {
        // Clears the inherited handler reference, so the destroyed object no longer holds it.
        interstitial = null;
    }
}
