/*
 * Builds a map from experiment id to experiment name out of the entries ConfigLoader currently
 * holds, and describes the device with those experiments for logs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 设备信息以及设备所在的实验（id和名字，取自已加载的配置）
 */
public class DeviceExperiments {
    private final Map<Integer, String> names = new HashMap<>();

    private DeviceExperiments() {
        for (JSONObject entry : ConfigLoader.getInstance().getEntries()) {
            // Each entry adds one id-name pair read with optInt and optString, so a missing id
            // becomes 0 and a later entry with the same id overwrites an earlier one.
            names.put(entry.optInt(AbTestStrings.getString("")), entry.optString(AbTestStrings.getString("")));
        }
    }

    public static DeviceExperiments getInstance(Context context) {
        // Returns a new object on every call, so the map reflects the entries loaded at that
        // moment; the context is not used.
        return new DeviceExperiments();
    }

    public Set<Integer> getIds() {
        return names.keySet();
    }

    public Map<Integer, String> getNames() {
        return names;
    }

    @Override
    public String toString() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + "), experiments " + names;
    }
}
