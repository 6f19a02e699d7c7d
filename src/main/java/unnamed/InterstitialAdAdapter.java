/*
 * Adapts a Google Mobile Ads InterstitialAd to the ScarAdLoader contract. The constructor sets the
 * ad unit and wraps Unity's listener, loadAdRequest attaches that wrapper and starts loading, and
 * show either displays the loaded ad or reports an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class InterstitialAdAdapter extends ScarAdLoader {

    /**
     * Field initializers run after the super constructor returns, so this uses the context field
     * as the superclass left it.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(context);
    private InterstitialAdListenerWrapper adListenerHelper;

    public InterstitialAdAdapter(
            Context context,
            QueryInfoHolder queryInfoMetadata,
            AdUnitConfig adConfig,
            com.unity3d.scar.adapter.common.IAdsErrorHandler adLoadCallback,
            com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper unityAdListener) {
        super(context, adConfig, queryInfoMetadata, adLoadCallback);
        interstitialAd.setAdUnitId(adConfig.getAdUnitId());
        adListenerHelper = new InterstitialAdListenerWrapper(interstitialAd, unityAdListener);
    }

    @Override
    public void loadAdRequest(LoadListener gMAdCallbackHandler, AdRequest adRequest) {
        // The listener and the load callback are set before loadAd, so the results of this request
        // reach the wrapper and the given handler.
        interstitialAd.setAdListener(adListenerHelper.getAdListener());
        adListenerHelper.setLoadCallback(gMAdCallbackHandler);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            SpecialsBridge.interstitialAdShow(interstitialAd);
        } else {
            // Calling show before the ad has loaded reports AdNotLoadedError to errorHandler
            // instead of throwing.
            errorHandler.handleError(com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(adConfig));
        }
    }
}
