/*
 * Contract through which ad requests read their unit id, typed values and enabled switch; the
 * default context comes from AppContextHolder.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求读取配置的来源
 */
public interface ConfigSource {
    String getAdUnitId();

    int getIntValue(String key, int defaultValue);

    String getStringValue(String key, String defaultValue);

    boolean isEnabled();

    default Context getContext() {
        return AppContextHolder.getContext();
    }

    /**
     * 保存的远程配置
     */
    static JSONObject loadConfig(Context context) {
        try {
            // Any text that does not parse as a JSON object gives null, so callers must handle
            // null.
            return new JSONObject(ConfigStore.getInstance().loadJson());
        } catch (JSONException e) {
            return null;
        }
    }
}
