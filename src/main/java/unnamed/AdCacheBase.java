/*
 * Base for ad caches. It owns an AdCacheStore and the callback, records its creation time and
 * exposes its load state. onAdsLoaded marks data as present, clears loading and forwards the ads.
 * getRewardInfo reports that state together with the batch size and the validity window.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * 广告缓存的基础：存储、加载状态和一次加载的数量
 */
abstract class AdCacheBase {
    /**
     * Number of ads fetched per load, reported as the count in getRewardInfo.
     */
    static final int BATCH = 3;
    private final AdCacheStore store;
    private final CacheCallback callback;
    private final long createTime = System.currentTimeMillis();
    protected boolean hasData;
    protected boolean loading;

    AdCacheBase(Context context, CacheCallback callback) {
        this.store = new AdCacheStore(context);
        this.callback = callback;
    }

    AdCacheStore getStore() {
        return store;
    }

    boolean isEnabled() {
        // Caching counts as enabled only when a callback was supplied.
        return callback != null;
    }

    boolean isLoading() {
        return loading;
    }

    /**
     * 这批缓存的信息：一次加载BATCH条，5天有效
     */
    RewardInfo getRewardInfo() {
        return new RewardInfo() {
            @Override
            public int getStatus() {
                // 1 after onAdsLoaded has run, otherwise 0.
                return hasData ? 1 : 0;
            }

            @Override
            public long getExpireTime() {
                // Example: a cache created at time T expires at T + 432,000,000 ms.
                return createTime + getDuration();
            }

            @Override
            public long getCreateTime() {
                return createTime;
            }

            @Override
            public int getType() {
                return 0;
            }

            @Override
            public int getCount() {
                return BATCH;
            }

            @Override
            public long getDuration() {
                // 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms.
                return 5L * 24 * 60 * 60 * 1000;
            }
        };
    }

    void onAdsLoaded(List<Object> ads) {
        hasData = true;
        loading = false;
        callback.onCacheLoaded(ads);
    }
}
