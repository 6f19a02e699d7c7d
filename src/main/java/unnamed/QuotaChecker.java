/*
 * Boolean checks over the RewardManager's AdConfig and a CrossPromotionManager store. Most of them
 * log a warning or an error when their condition holds.
 */
package unnamed;

import com.garrotor.android.GarrotorStrings;
import com.garrotor.core.share.data.AdConfig;
import com.garrotor.core.share.data.CrossData;

public class QuotaChecker {

    private CrossPromotionManager store;

    public QuotaChecker(CrossPromotionManager store) {
        this.store = store;
    }

    public boolean enforceCountLimit() {
        // getAdConfig() is dereferenced directly, so it must not be null here; isConfigMissing
        // checks for that.
        int count = RewardManager.getInstance().getAdConfig().getLoadCount();
        // A true result also trims the store's pending entries, with count as the argument.
        if (store.getPendingCount(count) < count) {
            DebugLogger.logWarning(
                    GarrotorStrings.getString(""),
                    GarrotorStrings.getString("")
            );
            store.trimPending(count);
            return true;
        }
        return false;
    }

    public boolean isConfigMissing() {
        AdConfig item = RewardManager.getInstance().getAdConfig();
        boolean missing = item == null;
        if (missing) {
            DebugLogger.logError(
                    GarrotorStrings.getString(""),
                    GarrotorStrings.getString("")
            );
        }
        return missing;
    }

    public boolean isInvalidConfig() {
        AdConfig item = RewardManager.getInstance().getAdConfig();

        if (item == null) return true;

        // Starts as disabled, so only a switched-on config clears it. A null config returns true
        // above.
        boolean disabled = true;
        if (!item.isSwitchOn()) {
            DebugLogger.logWarning(
                    GarrotorStrings.getString(""),
                    GarrotorStrings.getString("")
            );
        } else {
            disabled = false;
        }
        return disabled;
    }

    public boolean enforceSizeLimit() {
        int maxSize = store.getLimit();
        long size = store.getCurrentTime();
        boolean exceeded = size < maxSize;
        if (exceeded) {
            DebugLogger.logWarning(
                    GarrotorStrings.getString(""),
                    GarrotorStrings.getString("")
            );
        }
        return exceeded;
    }

    public boolean hasStoredData(CrossData data) {
        long storedCount = store.getIntAt(data.getId());
        // Any positive stored count counts as present, and zero or a negative count as absent.
        boolean found = storedCount > 0L;
        return found;
    }

    public boolean isWithinCooldown() {
        AdConfig item = RewardManager.getInstance().getAdConfig();
        long lastFetchTime = store.getStoredTime();

        long now = store.getCurrentTime();
        // The config must be non-null, since it is dereferenced here.
        int interval = item.getIntervalSec();
        // Elapsed whole minutes, truncated: 150000 ms gives 2. Because of Math.abs, a stored time
        // in the future counts the same as one in the past.
        int diff = (int) (Math.abs(now - lastFetchTime) / 60000L);

        boolean inCooldown = diff < interval;
        if (inCooldown) {
            DebugLogger.logWarning(
                    GarrotorStrings.getString(""),
                    GarrotorStrings.getString("") + diff + GarrotorStrings.getString("") + interval + GarrotorStrings.getString("")
            );
        }
        return inCooldown;
    }


    /** 应用不在前台时不展示 */
    public boolean isInBackground() {
        return !ForegroundTracker.isInForeground();
    }
}
