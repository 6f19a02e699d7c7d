/*
 * Parses one placement's JSON into an id and an ordered list of slot configs, keeping the raw JSON
 * for later reads.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个投放位的配置：按顺序尝试的广告位
 */
public class ConfigEntry {
    private final List<AdSlotConfig> slots = new ArrayList<>();
    private int id;
    private JSONObject data;
    private boolean cached;

    public static ConfigEntry parse(JSONObject json) {
        ConfigEntry entry = new ConfigEntry();
        // A missing id becomes 0 through optInt.
        entry.id = json.optInt("id");
        entry.data = json;
        JSONArray array = json.optJSONArray("slots");
        // A missing slots array gives an empty list. Items that are not objects, or that
        // AdSlotConfig.parse turns into null, are skipped; the rest keep their order.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            AdSlotConfig slot = item == null ? null : AdSlotConfig.parse(item);
            if (slot != null) {
                entry.slots.add(slot);
            }
        }
        return entry;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the live list, so changes made by callers affect this entry.
     */
    public List<AdSlotConfig> getSlots() {
        return slots;
    }

    public JSONObject getData() {
        return data;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
