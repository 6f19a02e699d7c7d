package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitial extends AdBase {
    void showAd(final Activity activity) {
        AdParams params = new AdParams(this);

        final IUnityAdsShowListener adShowListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                Logger2.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+s1);
                UnityInterstitial.this.onAdFailed(s1);
                onAdClosed();
            }

            @Override
            public void onUnityAdsShowStart(String s) {
                Logger2.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+s);
                onAdShown();
            }

            @Override
            public void onUnityAdsShowClick(String s) {
                Logger2.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+s);
                onAdClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                Logger2.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+s);
                if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    UnityInterstitial.this.onAdCompleted(new ValueHolder());
                }
                onAdClosed();
            }

        };
        AdShowTask<AdParams> task = new UnityAdShowTask(activity, context, params, adShowListener);
        task.setPlacementId(context);
        task.setEventForwarder(eventForwarder);
        onAdReady(task);
    }

    @Override
    protected void loadAd(final Activity a) {
        final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String s) {
                Logger2.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""), com.ixdemex.droid.ads.StringDecoder.decode("")+s);
                showAd(a);
            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                Logger2.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""), com.ixdemex.droid.ads.StringDecoder.decode("")+s1);
                UnityInterstitial.this.onAdFailed(s1);
            }
        };
        UnityAds.load(context, loadListener);
    }
}
