/*
 * Adapts AnalyticConfig to ConfigSource. Integer and string values come from the stored remote
 * config, while the enabled switch and the context come from the analytics config.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

import org.json.JSONObject;

/**
 * 从保存的远程配置读取广告取值；开关取自统计配置
 */
public class ConfigDelegate implements ConfigSource {
    private final AnalyticConfig config;

    public ConfigDelegate(AnalyticConfig config) {
        this.config = config;
    }

    private JSONObject values() {
        // Reparses the stored text on every read; unparsable text yields an empty object, so the
        // opt calls fall back to the caller's default.
        JSONObject json = ConfigSource.loadConfig(config.getContext());
        return json == null ? new JSONObject() : json;
    }

    @Override
    public String getAdUnitId() {
        return getStringValue(AdsStrings.getString(""), null);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        return values().optInt(key, defaultValue);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        return values().optString(key, defaultValue);
    }

    @Override
    public boolean isEnabled() {
        return config.getAdConfig().isEnabled();
    }

    @Override
    public android.content.Context getContext() {
        return config.getContext();
    }
}
