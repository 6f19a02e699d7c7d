package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

/**
 * GMA 激励广告的事件：加载到的广告交给适配器，奖励交给 Unity 的监听
 */
public class RewardedAdListenerWrapper {
    private final IScarRewardedAdListenerWrapper unityAdListener;
    private final RewardedAdAdapter adapter;

    public RewardedAdListenerWrapper(IScarRewardedAdListenerWrapper unityAdListener, RewardedAdAdapter adapter) {
        this.unityAdListener = unityAdListener;
        this.adapter = adapter;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                adapter.adObject = ad;
                adapter.scarLoadListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adapter.scarLoadListener.onAdFailedToLoad(error.getMessage());
            }
        };
    }

    public OnUserEarnedRewardListener getShowCallback() {
        return reward -> unityAdListener.onUserEarnedReward();
    }
}
