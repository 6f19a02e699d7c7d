/*
 * Keeps one device id in a preference store: init loads it or creates and saves a random UUID,
 * getId reads the cached value, and setId replaces it in memory and in the store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 持久化的设备id，用于实验分组和事件
 */
public final class DeviceIdHelper {
    private static final String STORE_NAME = "device_id";
    private static final String KEY_ID = "id";
    private static TypedPrefsStore store;
    private static String id;

    public static synchronized void init(Context context) {
        store = PrefsProvider.getPrefs(context, STORE_NAME);
        id = store.getString(KEY_ID, null);
        // A missing or empty stored id is replaced by a new UUID and saved, so the same id is
        // returned on later launches.
        if (TextUtils.isEmpty(id)) {
            setId(UUID.randomUUID().toString());
        }
    }

    public static String getId() {
        // Returns null until init or setId has run.
        return id;
    }

    public static synchronized void setId(String newId) {
        id = newId;
        // Before init there is no store, so the id is held only in memory.
        if (store != null) {
            store.putString(KEY_ID, newId);
        }
    }
}
