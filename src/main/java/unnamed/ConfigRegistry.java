/*
 * Holds ConfigItem entries parsed once from a local JSON document and looks them up by integer id.
 * The lazily created singleton reads the document through DeviceInfo.readJson and takes an array
 * from a nested object. It builds one ConfigItem per object entry, keyed by the item's id. A later
 * entry with a repeated id replaces the earlier one; a missing document, object or array leaves
 * the map empty.
 */
package unnamed;

import java.util.HashMap;

import com.ixdemex.droid.mone.MoneStrings;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigRegistry {
    /**
     * volatile so another thread never sees the reference before the constructor has finished,
     * which the double-checked locking in getInstance needs.
     */
    private static volatile ConfigRegistry instance;
    private HashMap<Integer, ConfigItem> configItems = new HashMap<>();

    private ConfigRegistry() {
        JSONObject localData = loadConfigJson();
        if (localData != null) {
            JSONObject data = localData.optJSONObject(MoneStrings.getString(""));
            JSONArray adsArray = data != null ? data.optJSONArray(MoneStrings.getString("")) : null;
            if (adsArray != null) {
                int size = adsArray.length();
                if (size > 0) {
                    configItems.clear();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = adsArray.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped.
                        if (obj != null) {
                            ConfigItem item = new ConfigItem(obj);
                            configItems.put(item.id, item);
                            DebugLogger.logDebug(MoneStrings.getString(""), item.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * The outer check avoids locking once the instance exists; the inner one stops two threads
     * that both saw null from each building a registry.
     */
    public static ConfigRegistry getInstance() {
        if (instance == null)
            synchronized (ConfigRegistry.class) {
                if (instance == null)
                    instance = new ConfigRegistry();
            }
        return instance;
    }

    public static JSONObject loadConfigJson() {
        return DeviceInfo.readJson(AppContextHolder.getContext(), MoneStrings.getString(""));
    }

    /**
     * Returns null for an id with no entry.
     */
    public ConfigItem getConfigItem(int id) {
        return this.configItems.get(id);
    }

    @Override
    public String toString() {
        // Items are joined with no separator, in HashMap iteration order, which is unspecified.
        if (configItems.isEmpty())
            return MoneStrings.getString("");
        StringBuilder builder = new StringBuilder();
        for (Integer key : configItems.keySet()) {
            ConfigItem adItem = configItems.get(key);
            builder.append(adItem.toString());
        }
        return builder.toString();
    }

    /**
     * Returns the live map, so changes made through it are seen by getConfigItem.
     */
    public HashMap<Integer, ConfigItem> getConfigItems() {
        return configItems;
    }
}
