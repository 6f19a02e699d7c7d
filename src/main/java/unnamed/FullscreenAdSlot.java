/*
 * Shows a Chartboost ad that is already cached for this holder's placement id, choosing the
 * rewarded or interstitial call by its style.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

/**
 * 已缓存的Chartboost全屏广告，展示时交给Chartboost
 */
public class FullscreenAdSlot extends AdHolder<AdLoadRequest> {
    private RewardedAdBase listener;

    public FullscreenAdSlot(AdLoadRequest request) {
        super(request);
    }

    public void setListener(RewardedAdBase listener) {
        this.listener = listener;
    }

    @Override
    protected void onShow() {
        // A null style falls through to the interstitial call.
        if (getStyle() != null && getStyle().isRewardedVideoAd()) {
            Chartboost.showRewardedVideo(getPlacementId());
        } else {
            Chartboost.showInterstitial(getPlacementId());
        }
    }
}
