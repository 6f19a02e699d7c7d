package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.util.HashMap;
import java.util.Map;

/**
 * Chartboost加载器的基础：按位置登记，缓存广告并接收Chartboost的回调
 */
public abstract class RewardedAdBase extends BaseAdLoader {
    static final Registry registry = new Registry();
    protected String location;

    @Override
    protected boolean checkPreconditions() {
        return true;
    }

    @Override
    protected void prepare() {
        Chartboost.setDelegate(registry);
    }

    @Override
    protected void onLoad() {
        location = adUnitId;
        register();
        cacheAd();
        onCached();
    }

    public abstract void register();

    /** 缓存插屏 */
    protected void cacheAd() {
    }

    /** 缓存激励视频 */
    protected void onCached() {
    }

    protected void notifyLoadStarted() {
        sendReadyEvent();
    }

    protected void notifyReady() {
        sendReadyEvent();
    }

    /**
     * 按位置把Chartboost的回调交给对应的加载器
     */
    static class Registry extends ChartboostDelegate {
        private final Map<String, RewardedAdBase> adapters = new HashMap<>();

        void register(RewardedAdBase adapter) {
            adapters.put(adapter.location, adapter);
        }

        private ChartboostInterstitial interstitial(String location) {
            RewardedAdBase adapter = adapters.get(location);
            return adapter instanceof ChartboostInterstitial ? (ChartboostInterstitial) adapter : null;
        }

        private ChartboostRewardedAd rewarded(String location) {
            RewardedAdBase adapter = adapters.get(location);
            return adapter instanceof ChartboostRewardedAd ? (ChartboostRewardedAd) adapter : null;
        }

        @Override
        public void didCacheInterstitial(String location) {
            if (interstitial(location) != null) {
                interstitial(location).load(location);
            }
        }

        @Override
        public void didDisplayInterstitial(String location) {
            if (interstitial(location) != null) {
                interstitial(location).onInterstitialShown(location);
            }
        }

        @Override
        public void didClickInterstitial(String location) {
            if (interstitial(location) != null) {
                interstitial(location).onInterstitialClicked(location);
            }
        }

        @Override
        public void didDismissInterstitial(String location) {
            if (interstitial(location) != null) {
                interstitial(location).onRetry(location);
            }
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            if (interstitial(location) != null) {
                interstitial(location).onImpressionError(location, error);
            }
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            if (rewarded(location) != null) {
                rewarded(location).loadAd(location);
            }
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            if (rewarded(location) != null) {
                rewarded(location).onAdDismissed(location);
            }
        }

        @Override
        public void didClickRewardedVideo(String location) {
            if (rewarded(location) != null) {
                rewarded(location).onAdDisplayed(location);
            }
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            if (rewarded(location) != null) {
                rewarded(location).onAdRequestFailed(location, reward);
            }
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            if (rewarded(location) != null) {
                rewarded(location).onAdReady(location);
            }
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            if (rewarded(location) != null) {
                rewarded(location).onAdLoadFailed(location, error);
            }
        }
    }
}
