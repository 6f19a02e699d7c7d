package unnamed;

public class InterstitialAdHolder extends AdHolder<InterstitialAd2> {
    public InterstitialAdHolder(InterstitialAd2 interstitialAd) {
        super(interstitialAd);
    }

    @Override
    public void show() {
        ((InterstitialAd2) this.ad).show();
    }

    @Override
    public void release() {
        InterstitialAd2 interstitialAd = this.ad;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.release();
    }
}
