/*
 * Routes Google Mobile Ads interstitial events to two receivers. Load success and failure go to a
 * load callback set through setLoadCallback. Open and close go to the Unity listener given at
 * construction.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

/**
 * GMA 插屏的事件：加载结果交给加载回调，展示事件交给 Unity 的监听
 */
public class InterstitialAdListenerWrapper {
    private final IScarInterstitialAdListenerWrapper unityAdListener;
    private LoadListener loadCallback;

    public InterstitialAdListenerWrapper(InterstitialAd interstitialAd, IScarInterstitialAdListenerWrapper unityAdListener) {
        this.unityAdListener = unityAdListener;
    }

    public void setLoadCallback(LoadListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * Each call returns a new listener object, and all of them share this wrapper's callbacks.
     */
    public AdListener getAdListener() {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                // setLoadCallback must be called before the ad reports a load result, because the
                // callback is used without a null check.
                loadCallback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Only the error message is passed on; the rest of the error object is dropped.
                loadCallback.onAdFailedToLoad(error.getMessage());
            }

            @Override
            public void onAdOpened() {
                unityAdListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                unityAdListener.onAdClosed();
            }
        };
    }
}
