/*
 * Two-level cache of ConfigEntry objects keyed by integer id. getItem checks the in-memory map
 * first, then falls back to a file named from a prefix and the id, parses its JSON, marks the
 * entry as cached and stores it in the map. putItem writes to both the map and the file. The
 * singleton is created lazily without locking.
 */
package unnamed;

import android.text.TextUtils;

import com.ixdemex.droid.ads.AdsStrings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigCache {
    private static ConfigCache instance;

    private Map<Integer, ConfigEntry> itemsById = new HashMap<>();

    private static String buildKey(int id) {
        // File name is the id appended to a string from AdsStrings.
        return AdsStrings.getString("") + id;
    }

    public static ConfigCache getInstance() {
        if (instance==null) {
            instance = new ConfigCache();
        }

        return instance;
    }

    public ConfigEntry getItem(int id) {
        ConfigEntry cache = null;

        cache = itemsById.get(id);
        if (cache!=null) {
            return cache;
        }

        String value = FileUtils.readFile(AppContextHolder.getContext(), buildKey(id), true);
        // A missing or empty file returns null without caching anything, so every later call for
        // that id reads the file again.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        try {
            // parse config.
            cache = ConfigEntry.parse(new JSONObject(value));
            if (cache==null) {
                return null;
            }

            // Flags the entry as having been loaded from disk rather than supplied through
            // putItem.
            cache.setCached(true);

            itemsById.put(id, cache);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return cache;
    }

    void putItem(ConfigEntry entry) {
        if (entry==null) {
            return;
        }

        // The map is updated before the file is written, so the entry stays visible in memory even
        // when serializing or writing fails.
        itemsById.put(entry.getId(), entry);

        try {
            String strItem = ConfigSerializer.serialize(entry.getData());
            FileUtils.writeFile(AppContextHolder.getContext(), buildKey(entry.getId()), strItem, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
