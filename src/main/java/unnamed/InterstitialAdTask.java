/*
 * Drives an InterstitialAdWrapper through the AdHolder lifecycle: onShow asks it to show the ad,
 * and onCleanup tells it the ad closed before the base cleanup.
 */
package unnamed;

public class InterstitialAdTask extends AdHolder<InterstitialAdWrapper> {

    public InterstitialAdTask(InterstitialAdWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public void onCleanup() {
        if (holder != null) {
            holder.onAdClosed();
        }
        super.onCleanup();
    }

    @Override
    public void onShow() {
        holder.showAd();
    }
}
