/*
 * Loads a Unity Ads interstitial and, once it is loaded, packages it into a show task handed to
 * the base class through onAdReady. loadAd starts the load. The load listener's success path calls
 * showAd, which builds the show listener and the task, while a failed load reports onAdFailed. The
 * show listener maps Unity's callbacks onto the base class's shown, clicked, completed, failed and
 * closed hooks.
 */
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
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                DebugLogger.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+message);
                UnityInterstitial.this.onAdFailed(message);
                // A show failure is reported as failed and then closed, so the closing logic runs
                // on this path too.
                onAdClosed();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                DebugLogger.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+placementId);
                onAdShown();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                DebugLogger.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+placementId);
                onAdClicked();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                DebugLogger.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""),com.ixdemex.droid.ads.StringDecoder.decode("")+placementId);
                // Only the COMPLETED state counts as completion; any other ending just closes the
                // ad.
                if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    UnityInterstitial.this.onAdCompleted(new ValueHolder());
                }
                onAdClosed();
            }

        };
        // The task carries the activity, context, params and show listener; the placement id and
        // event forwarder are set on it before it is passed on.
        AdShowTask<AdParams> task = new UnityAdShowTask(activity, context, params, adShowListener);
        task.setPlacementId(context);
        task.setEventForwarder(eventForwarder);
        onAdReady(task);
    }

    @Override
    protected void loadAd(final Activity a) {
        final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                DebugLogger.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""), com.ixdemex.droid.ads.StringDecoder.decode("")+placementId);
                // Load success does not display the ad directly; showAd builds the task and hands
                // it to onAdReady.
                showAd(a);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                DebugLogger.logDebug(com.ixdemex.droid.ads.StringDecoder.decode(""), com.ixdemex.droid.ads.StringDecoder.decode("")+message);
                // Load failure calls onAdFailed but not onAdClosed, unlike show failure.
                UnityInterstitial.this.onAdFailed(message);
            }
        };
        // Loading uses the base class's context; the activity passed to loadAd is used only for
        // the later show task.
        UnityAds.load(context, loadListener);
    }
}
