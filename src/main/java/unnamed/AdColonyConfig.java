/*
 * Experiment config holding a list of AdColony ids read from a JSON array.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdColony 配置：要一起配置的全部 zone id
 */
public class AdColonyConfig extends AbTestConfig {
    private String[] appIds;

    @Override
    public void parse(int id, JSONObject json) {
        // Overrides parse(int, JSONObject) directly, so parseFromJson is not called. When the
        // array is absent, appIds keeps its old value, which may be null.
        JSONArray ids = json.optJSONArray(AdsStrings.getString(""));
        if (ids != null) {
            appIds = new String[ids.length()];
            for (int i = 0; i < ids.length(); i++) {
                appIds[i] = ids.optString(i);
            }
        }
    }

    public String[] getAppIds() {
        return appIds;
    }
}
