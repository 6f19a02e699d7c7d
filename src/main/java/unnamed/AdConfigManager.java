/*
 * Holds one process-wide ad configuration and turns the provider's values into delays, intervals
 * and weights. Until init installs a LocalAdConfigProvider, each getter returns a fixed default
 * (config value 1, retry count 90, timeout 50), and refresh and apply do nothing. apply writes a
 * PlacementConfig into the provider and saves it. The derived getters read the provider again on
 * every call, so they follow the latest update.
 */
package unnamed;

import android.content.Context;

import com.garrotor.android.CoreStrings;
import com.garrotor.core.share.data.PlacementConfig;

public class AdConfigManager {
    /**
     * volatile is what makes the double-checked lock in getInstance work: without it, another
     * thread could see a non-null reference before the constructor has finished.
     */
    private static volatile AdConfigManager instance;
    public static final String tag = CoreStrings.getString("");
    AdConfigProvider config;
    Context context;
    
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }
    

    public int getConfigValue() {
        return config != null ? config.getConfigValue() : 1;
    }

    public void refresh() {
        if (config == null) return;
        config.refresh();
    }

    public int getRetryCount() {
        return config != null ? config.getRetryCount() : 90;
    }
    public long getTimeoutValue() {
        return config != null ? config.getTimeoutValue() : 50;
    }

    /**
     * A timeout of 50, which includes the default before init, returns 7 at once. Otherwise a
     * retry count of 60 gives 30 times the config value, and any other count gives 6 times it. For
     * example, config value 2 with retry count 90 gives 12.
     */
    public double getDelay() {
        if (getTimeoutValue() == 50) {
            return 7d;
        }
        if (getRetryCount() == 60) {
            return 30d * (long) getConfigValue();
        }
        return 6d * (long) getConfigValue();
    }

    public void init(Context context) {
        DebugLogger.logDebug(tag, CoreStrings.getString(""));
        this.context = context;
        this.config = new LocalAdConfigProvider(context);
    }

    public void apply(PlacementConfig result) {
        DebugLogger.logError(tag, CoreStrings.getString(""));
        if (config != null) {
            config.update(result);
            config.save();
        }
    }

    /**
     * isEnabled and isDisabled both return false while config is null, so before init neither one
     * is the negation of the other.
     */
    public boolean isEnabled() {
        if (config == null)return false;
        return !config.isDisabled();
    }

    public boolean isDisabled() {
        if (config == null)return false;
        return config.isDisabled();
    }

    /**
     * Example: timeout 10 and config value 2 give weight 20, and with retry count 90 this is 20 ×
     * 90 / 100 = 18. The cast truncates, so weight 15 with retry count 90 (13.5) gives 13.
     */
    public long getInterval() {
        if (getTimeoutValue() == 50) {
            return 3;
        }
        return (long)(getWeight() * (double) getRetryCount() / 100);
    }


    /**
     * A timeout of 50 is returned without multiplying. Any other timeout is multiplied by the
     * config value in long arithmetic before it is widened to double.
     */
    public double getWeight() {
        long timeout = getTimeoutValue();
         if (timeout==50){
             return timeout ;
         }
        return timeout * getConfigValue();
    }
}
