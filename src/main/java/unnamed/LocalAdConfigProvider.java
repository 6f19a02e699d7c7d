/*
 * Keeps four placement settings in memory and in a private preferences file. The constructor reads
 * them; update() overwrites them from a server config in memory only, and save() writes them back.
 * The three numbers are exposed through getConfigValue, getRetryCount and getTimeoutValue.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrotor.core.share.data.PlacementConfig;

/**
 * 保存在本地的投放位数值：最多展示次数、刷新秒数、缓存时长；未配置时为1/90/50
 */
public class LocalAdConfigProvider implements AdConfigProvider {
    private static final String KEY_MAX_SHOW = "max_show";
    private static final String KEY_REFRESH = "refresh_sec";
    private static final String KEY_CACHE = "cache_millis";
    private static final String KEY_DISABLED = "disabled";
    private final SharedPreferences prefs;
    private int maxShow;
    private int refreshSec;
    private long cacheMillis;
    private boolean disabled;

    public LocalAdConfigProvider(Context context) {
        prefs = context.getSharedPreferences("fission_config", Context.MODE_PRIVATE);
        // Loads the stored values right away, so the getters return the saved values or the
        // defaults from the first call.
        refresh();
    }

    @Override
    public void refresh() {
        maxShow = prefs.getInt(KEY_MAX_SHOW, 1);
        refreshSec = prefs.getInt(KEY_REFRESH, 90);
        // With no saved entry, the cache duration defaults to 50 milliseconds.
        cacheMillis = prefs.getLong(KEY_CACHE, 50);
        disabled = prefs.getBoolean(KEY_DISABLED, false);
    }

    @Override
    public int getConfigValue() {
        return maxShow;
    }

    @Override
    public int getRetryCount() {
        // Returns the refresh seconds under the getRetryCount name: 90 when unset.
        return refreshSec;
    }

    @Override
    public long getTimeoutValue() {
        // Returns the cache duration under the getTimeoutValue name.
        return cacheMillis;
    }

    @Override
    public void update(PlacementConfig config) {
        // Only the in-memory values change; a restart loses them unless save() follows.
        maxShow = config.getMaxShow();
        refreshSec = config.getRefreshSec();
        cacheMillis = config.getCacheMillis();
        // Inverted from the server switch: a switch that is off makes the provider disabled.
        disabled = !config.isSwitchOn();
    }

    @Override
    public void save() {
        // apply() writes in the background, and the in-memory values are already current.
        prefs.edit().putInt(KEY_MAX_SHOW, maxShow).putInt(KEY_REFRESH, refreshSec)
                .putLong(KEY_CACHE, cacheMillis).putBoolean(KEY_DISABLED, disabled).apply();
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }
}
