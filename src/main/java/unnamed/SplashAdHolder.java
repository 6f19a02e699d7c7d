package unnamed;

import android.app.Activity;

import com.anythink.splashad.api.ATSplashAd;

/**
 * 加载到的开屏广告和展示它的Activity
 */
public class SplashAdHolder {
    ATSplashAd splashAd;
    Activity activity;
    SplashAdLoader loader;

    public void setSplashAd(ATSplashAd splashAd) {
        this.splashAd = splashAd;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLoader(SplashAdLoader loader) {
        this.loader = loader;
    }

    public void release() {
        splashAd = null;
        activity = null;
        loader = null;
    }
}
