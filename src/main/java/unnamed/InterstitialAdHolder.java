/*
 * Adapts a MintegralInterstitial to AdHolder, forwarding show and destroying the ad on release.
 */
package unnamed;

public class InterstitialAdHolder extends AdHolder<MintegralInterstitial> {
    public InterstitialAdHolder(MintegralInterstitial interstitialAd) {
        super(interstitialAd);
    }

    @Override
    public void show() {
        ((MintegralInterstitial) this.ad).show();
    }

    @Override
    public void release() {
        // The ad is destroyed before the base class release runs.
        MintegralInterstitial interstitialAd = this.ad;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.release();
    }
}
