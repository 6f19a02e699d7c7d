/*
 * Adapts Google's RewardedAd to AdLoaderBase. The constructor wraps Unity's listener in a
 * RewardedAdListenerWrapper kept in loadCallback. doLoad starts RewardedAd.load with that
 * wrapper's load callback, and show passes the wrapper's show callback when an ad object is
 * present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class RewardedAdAdapter extends AdLoaderBase<RewardedAd> {


    public RewardedAdAdapter(Context context,
                             AdQueryHolder queryInfoMetadata,
                             AdUnitConfig adConfig,
                             com.unity3d.scar.adapter.common.IAdsErrorHandler adLoadCallback,
                             com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper unityAdLoadHandler) {
        super(context, adConfig, queryInfoMetadata, adLoadCallback);
        this.loadCallback = new RewardedAdListenerWrapper(unityAdLoadHandler, this);
    }

    @Override
    protected void doLoad(AdRequest adRequest, LoadListener loadCallback) {
        // The loadCallback parameter is not used; results go to the wrapper's callback from
        // this.loadCallback. The cast depends on the constructor having stored a
        // RewardedAdListenerWrapper there.
        RewardedAd.load(context, adConfig.getAdUnitId(), adRequest, ((RewardedAdListenerWrapper) this.loadCallback).getLoadCallback());
    }


    @Override
    public void show(Activity activity) {
        // When there is no adObject, AdNotLoadedError goes to errorHandler instead of the ad being
        // shown.
        if (adObject != null) {
            SpecialsBridge.rewardedAdShow(adObject, activity, ((RewardedAdListenerWrapper) this.loadCallback).getShowCallback());
        } else {
            errorHandler.handleError(com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(adConfig));
        }
    }

}
