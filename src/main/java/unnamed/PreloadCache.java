/*
 * Serves cached ad data from a primary store, topped up from a secondary one. load refuses while
 * the cache is disabled or already loading. Otherwise it takes up to the reward info's count from
 * the primary cache and fills any shortfall from the secondary. It then sets loading and hands the
 * list to onAdsLoaded.
 */
package unnamed;

import adcache.core.data.type.CacheType;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

class PreloadCache  extends AdCacheBase {

    PreloadCache(Context context, CacheCallback callback) {
        super(context, callback);
    }

     void saveData(JSONObject data) {
            getStore().save(CacheType.PRIMARY,data);
    }




    /**
     * Returns 5000 while the primary cache holds any entry and -1 otherwise; the secondary cache
     * is not counted.
     */
    public long getTimeout() {
        int count = getCount();
        if (count > 0) {
            return 5000;
        }
        return -1;
    }

    int getCount() {
        return getStore().count(CacheType.PRIMARY);
    }

    public boolean load() {
        if (!isEnabled()) {
            return false;
        }
        if (isLoading()) {
            return false;
        }
        RewardInfo infoGenerator = getRewardInfo();
        AdCacheStore store = getStore();
        int count = infoGenerator.getCount();
        List ads = store.query(CacheType.PRIMARY, count);
        // 如果广告数据列表为空，则返回false
        if (ads.size() == 0) {
            // The secondary cache is not tried here, so an empty primary cache fails even when the
            // secondary has entries.
            hasData = false;
            return false;
        }
        // 数量不足时，从另一类缓存补充
        if (ads.size() < count) {
            // Example: a count of 5 with 3 primary entries asks the secondary for 2.
            ads.addAll(store.query(CacheType.SECONDARY, count - ads.size()));
        }
        loading = true;
        onAdsLoaded(ads);
        return true;
    }

}
