/*
 * Loads an ATSplashAd for the base class's placementId and forwards its events to the base class
 * callbacks. showSplash needs an Activity: it uses the current one, or else registers a listener
 * with BaseExtraActivity and waits for onCreated. loadSplashAd builds a SplashAdHolder and fills
 * it with the ad, the Activity and this loader, then starts loading. Once loaded, the holder is
 * wrapped in a SplashAdRenderer task and handed to onAdReady, and on dismissal the holder is
 * released.
 */
package unnamed;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.ixdemex.droid.activity.BaseExtraActivity;
import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.style.Style;

public class SplashAdLoader extends AdActivityBase{

    @Override
    protected void showSplash() {
        BaseExtraActivity.ActivityListener activityListener = new BaseExtraActivity.ActivityListener() {
            @Override
            public void onCreated(Activity activity) {
                loadSplashAd(activity);
            }

            @Override
            public void onResumed() {
                String message = AdsStrings.getString("");
                onLoadFailed(message);
            }


        };

        Activity activity = getCurrentActivity();
        if (activity == null) {
            //没有就注册一个：
            BaseExtraActivity.register(AppContextHolder.getContext(), activityListener);
            return;
        }
        activityListener.onCreated(activity);
    }

    private void loadSplashAd(Activity activity) {
        final SplashAdHolder holder = new SplashAdHolder();
        ATSplashAdListener eventListener = new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
                // The task wraps the holder, which already carries the ad, the Activity and this
                // loader, all set before loadAd.
                AdTaskBase<SplashAdHolder> task = new SplashAdRenderer(holder);
                task.setPlacementId(placementId);
                task.setStyle(Style.topon_splash);
                onAdReady(task);
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(AdError adError) {
                DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString("") + adError.getDesc());
                // The error description becomes the failure message passed to the base class.
                onLoadFailed(adError.getDesc());
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
                onAdShown();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
                onAdClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
                DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
                onAdDismissed();
                // The holder is released only on dismissal, not after show or click.
                holder.release();
            }
        };

//	     拉取广告
        ATSplashAd splashAd = new ATSplashAd(activity, placementId, eventListener);
        // The holder is filled before loadAd so that it is complete by the time onAdLoaded wraps
        // it.
        holder.setSplashAd(splashAd);
        holder.setActivity(activity);
        holder.setLoader(this);
        splashAd.loadAd();
    }

}
