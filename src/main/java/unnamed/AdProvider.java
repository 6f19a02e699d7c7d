/*
 * Second frequency limiter used by AdUnitSwitcher. Its attempt count and time window come from
 * each placement's AdSettings, and its counters are kept in a CounterStore. It is active only
 * while the remote config flag reported by AdSdk.getSettings is on.
 */
package unnamed;

import android.content.Context;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.ads.AdsStrings;

/**
 * 第二个限制器：次数和时间窗口，配置来自广告设置；远程配置关闭时不启用
 */
public class AdProvider extends FrequencyLimiter {
    private final Context context;

    public AdProvider(Context context) {
        this.context = context;
        // Counts are kept per ad id in this store and read back by onBlocked.
        store = new CounterStore(context, AdsStrings.getString(""));
    }

    @Override
    String getTag() {
        return AdsStrings.getString("");
    }

    @Override
    public int tryLoadAd(int adId) {
        // Reset first, so a placement with no settings returns 0 rather than the previous call's
        // state.
        state = 0;
        AdSettings item = AbTestManager.getInstance().getItemById(adId, AdSettings.class);
        // Without AdSettings for this id there are no limits to apply, and the result is 0.
        if (item == null) {
            return state;
        }
        // Window and limit come from the placement's settings on every call, so a config change
        // applies to the next check.
        windowMinutes = item.reloadDelay;
        limit = item.maxAttempts;
        return checkLimit(adId);
    }

    @Override
    void onBlocked(int adId) {
        EventLogger.logEvent(AdsStrings.getString(""), adId, store.getHits(adId));
    }

    @Override
    void reportEvent(int adId, int state, int hits, int rawValue, int count) {
        EventLogger.logEvent(AdsStrings.getString(""), adId, state, hits, rawValue, count);
    }

    @Override
    public boolean isEnabled() {
        return AdSdk.getSettings(context).isEnabled();
    }
}
