package unnamed;

import android.view.ViewGroup;

/**
 * 把开屏广告显示在它的Activity里
 */
public class SplashAdRenderer extends AdTaskBase<SplashAdHolder> {

    public SplashAdRenderer(SplashAdHolder holder) {
        super(holder);
    }

    @Override
    public void show() {
        if (adData.splashAd != null && adData.activity != null) {
            adData.splashAd.show(adData.activity, (ViewGroup) adData.activity.getWindow().getDecorView());
        }
    }

    @Override
    protected void onRelease() {
        adData.release();
    }
}
