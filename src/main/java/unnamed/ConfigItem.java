/*
 * Wraps one JSON object from local config and reads its integer id once, at construction; a
 * missing id becomes 0, and toString gives the raw JSON.
 */
package unnamed;

import com.ixdemex.droid.mone.MoneStrings;

import org.json.JSONObject;

/**
 * 本地配置里的一项，按 id 取用
 */
public class ConfigItem {
    public final int id;
    public final JSONObject json;

    public ConfigItem(JSONObject json) {
        this.json = json;
        this.id = json.optInt(MoneStrings.getString(""));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
