/*
 * Holds a loaded native or banner ad together with the view controller that renders it. Showing
 * goes through onShow. Releasing runs onCleanup and then destroys the container.
 */
package unnamed;

/**
 * 加载到的原生或横幅广告，以及显示它的视图控制
 */
public class AdHolder<T> extends AdTaskBase<T> {
    public T holder;
    public T ad;
    public T adObject;
    public Object nativeAd;
    public AdViewController container;
    public String adId;
    public Object requestId;
    public AdFormat adFormat;

    /**
     * The same object is stored in every alias field here and in the base class, so all of them
     * refer to one instance until reassigned.
     */
    public AdHolder(T holder) {
        super(holder);
        this.holder = holder;
        this.ad = holder;
        this.adObject = holder;
        this.nativeAd = holder;
    }

    @Override
    public void setStyle(com.ixdemex.droid.style.Style style) {
        super.setStyle(style);
        // Banner is checked before rewarded; any other style maps to INTERSTITIAL, so SPLASH is
        // never chosen here.
        adFormat = style.isBannerAd() ? AdFormat.BANNER : style.isRewardedVideoAd() ? AdFormat.REWARDED : AdFormat.INTERSTITIAL;
    }

    @Override
    public void show() {
        showAd();
    }

    public void showAd() {
        onShow();
    }

    protected void onShow() {
    }

    protected void onLoaded() {
    }

    public void onCleanup() {
    }

    @Override
    protected void onRelease() {
        onCleanup();
        if (container != null) {
            container.destroy();
        }
    }
}
