package unnamed;

import com.mbridge.msdk.out.MBInterstitialHandler;

/**
 * 可展示、可销毁的 Mintegral 插屏
 */
public class InterstitialAd2 extends InterstitialAdWrapper {
    public InterstitialAd2(MBInterstitialHandler interstitial) {
        super(interstitial);
    }

    public void show() {
        showAd();
    }

    public void destroy() {
        interstitial = null;
    }
}
