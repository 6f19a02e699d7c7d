/*
 * Persists ads per CacheType in the ad_cache shared preferences, storing each type as a JSON array
 * string under its enum name. save appends to that array, while count and query reread it from
 * preferences on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import adcache.core.data.type.CacheType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类别保存的广告数据
 */
public class AdCacheStore {
    private final SharedPreferences prefs;

    public AdCacheStore(Context context) {
        prefs = context.getSharedPreferences("ad_cache", Context.MODE_PRIVATE);
    }

    private JSONArray read(CacheType type) {
        try {
            // A missing key reads as an empty array. Corrupt JSON also gives an empty array, so
            // the next save overwrites the bad data.
            return new JSONArray(prefs.getString(type.name(), "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void save(CacheType type, JSONObject data) {
        JSONArray array = read(type).put(data);
        // apply writes to disk asynchronously, but the in-memory preferences see the new value at
        // once, so a following read includes it.
        prefs.edit().putString(type.name(), array.toString()).apply();
    }

    public int count(CacheType type) {
        return read(type).length();
    }

    /** 最多count条，先存的在前 */
    public List<Object> query(CacheType type, int count) {
        JSONArray array = read(type);
        List<Object> ads = new ArrayList<>();
        // Example: with five stored and count 3, the first three saved are returned; a count of 0
        // or less returns an empty list.
        for (int i = 0; i < array.length() && ads.size() < count; i++) {
            ads.add(array.opt(i));
        }
        return ads;
    }
}
