/*
 * Singleton that holds the experiment config tree in memory, loaded lazily from ConfigStore, and
 * serves lookups by key or id. A fetch registers its callback in pending under the id and starts a
 * ConfigTask. When that task finishes it calls apply to merge or replace the tree, save it and
 * notify listeners, then onFetched to answer every waiting callback. init must run first, since
 * context and settings are set only there. The tree is guarded by the instance lock and pending by
 * its own lock.
 */
package unnamed;

import android.content.Context;

import com.ixdemex.android.experiment.ExperimentChecker;
import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实验配置：保存配置树，按key或id读取实验，发起下载并回调结果
 */
public class ConfigLoader {
    private static final ConfigLoader instance = new ConfigLoader();
    /**
     * Callbacks waiting for a fetch, keyed by experiment id; several requests for one id share a
     * list, and a single onFetched answers them all.
     */
    private final Map<Integer, List<ResultCallback>> pending = new HashMap<>();
    private Context context;
    private TypedPrefsStore settings;
    /**
     * Null means not loaded yet; init sets it back to null, so the next access reloads it from
     * ConfigStore.
     */
    private JSONObject tree;

    public static ConfigLoader getInstance() {
        return instance;
    }

    public void init(Context context, TypedPrefsStore settings) {
        this.context = context.getApplicationContext();
        this.settings = settings;
        tree = null;
    }

    private synchronized JSONArray entries() {
        // Starting from an empty object means a parse failure or a missing section still leaves a
        // usable tree, and later calls do not retry the load.
        if (tree == null) {
            tree = new JSONObject();
            try {
                JSONObject stored = new JSONObject(ConfigStore.getInstance().loadJson())
                        .optJSONObject(AbTestStrings.getString(""));
                if (stored != null) {
                    tree = stored;
                }
            } catch (JSONException e) {
                DebugLogger.logDebug(AbTestStrings.getString(""), e.getMessage());
            }
        }
        JSONArray array = tree.optJSONArray(AbTestStrings.getString(""));
        // Never returns null: a tree without the entry array gives an empty array.
        return array == null ? new JSONArray() : array;
    }

    private JSONObject find(String key, int id) {
        JSONArray array = entries();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            // A non-null key matches on the string field and ignores id; with a null key the
            // integer id field is compared, and a missing id reads as 0.
            boolean match = key != null ? key.equals(entry.optString(AbTestStrings.getString("")))
                    : entry.optInt(AbTestStrings.getString("")) == id;
            if (match) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Skips array items that are not JSON objects.
     */
    List<JSONObject> getEntries() {
        JSONArray array = entries();
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i) != null) {
                list.add(array.optJSONObject(i));
            }
        }
        return list;
    }

    public JSONObject readJson(String key) {
        return find(key, 0);
    }

    /**
     * 实验的id，不存在时返回负数
     */
    public int readInt(String key) {
        JSONObject entry = find(key, 0);
        // A missing entry and an entry without an id both give -1.
        return entry == null ? -1 : entry.optInt(AbTestStrings.getString(""), -1);
    }

    public <T extends AbTestConfig> T getItemByKey(String key, Class<T> type) {
        return create(find(key, 0), type);
    }

    public <T extends AbTestConfig> T getItemById(int id, Class<T> type) {
        return create(find(null, id), type);
    }

    private static <T extends AbTestConfig> T create(JSONObject entry, Class<T> type) {
        if (entry == null) {
            return null;
        }
        try {
            // The type needs an accessible no-argument constructor; reflection failures are logged
            // and return null, the same as a missing entry.
            T item = type.getDeclaredConstructor().newInstance();
            item.parse(entry);
            return item;
        } catch (ReflectiveOperationException e) {
            DebugLogger.logError(AbTestStrings.getString(""), e.toString());
            return null;
        }
    }

    public void fetchConfig(String name, ResultCallback callback, boolean needDownloadFile) {
        // An unknown name makes readInt return -1, which equals ConfigTask.ALL. The request then
        // becomes a fetch of all experiments, the tree is replaced rather than merged, and the
        // callback is keyed under -1.
        fetchConfigById(readInt(name), callback, needDownloadFile);
    }

    /**
     * 已有该实验且不要求下载时直接回调，否则从服务器拉取后回调
     */
    public void fetchConfigById(int id, ResultCallback callback, boolean needDownloadFile) {
        // Posted to the main thread rather than called inline, so the callback never runs inside
        // this call.
        if (!needDownloadFile && id >= 0 && find(null, id) != null) {
            MainThreadPoster.post(() -> callback.onResult(id, true));
            return;
        }
        // Registering before the task starts guarantees the callback is already in the map when
        // onFetched removes the list.
        synchronized (pending) {
            List<ResultCallback> callbacks = pending.get(id);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                pending.put(id, callbacks);
            }
            callbacks.add(callback);
        }
        // Each call makes a new task with no sync listeners. Concurrent fetches of one id each
        // send their own request, and the first to finish answers every callback waiting at that
        // moment.
        new ConfigTask(context, new ArrayList<>(), settings).fetch(id);
    }

    void onFetched(int id, boolean success) {
        List<ResultCallback> callbacks;
        synchronized (pending) {
            // The list is removed under the lock but the callbacks run outside it. A later finish
            // for the same id finds no list and does nothing.
            callbacks = pending.remove(id);
        }
        if (callbacks != null) {
            for (ResultCallback callback : callbacks) {
                callback.onResult(id, success);
            }
        }
    }

    /**
     * 应用新的配置树
     *
     * @param merge  按id合并到现有配置，否则整体替换
     * @param save   写回保存的配置
     * @param notify 配置变化时通知监听
     */
    public void apply(Context context, JSONObject config, boolean merge, boolean save, boolean notify) {
        // Text of the tree before the change, compared afterwards to decide the changed flag
        // passed to listeners.
        String before;
        synchronized (this) {
            // Forces the lazy load, so tree is not null and the merge sees the stored entries.
            entries();
            before = tree.toString();
            // Merging goes by id. With stored ids 1 and 2 and incoming ids 2 and 3, the result
            // keeps stored 1 and adds incoming 2 and 3, so incoming wins on a clash. If incoming
            // ids repeat, the last one is kept, and the incoming part follows HashMap order.
            if (merge) {
                JSONArray merged = new JSONArray();
                Map<Integer, JSONObject> incoming = new HashMap<>();
                JSONArray array = config.optJSONArray(AbTestStrings.getString(""));
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    if (entry != null) {
                        incoming.put(entry.optInt(AbTestStrings.getString("")), entry);
                    }
                }
                for (JSONObject entry : getEntries()) {
                    if (!incoming.containsKey(entry.optInt(AbTestStrings.getString("")))) {
                        merged.put(entry);
                    }
                }
                for (JSONObject entry : incoming.values()) {
                    merged.put(entry);
                }
                try {
                    tree.put(AbTestStrings.getString(""), merged);
                } catch (JSONException e) {
                    DebugLogger.logError(AbTestStrings.getString(""), e.toString());
                }
            } else {
                // Without merge the incoming object becomes the whole tree, including any keys
                // besides the entry array.
                tree = config;
            }
        }
        // Saving reads the current root from ConfigStore and replaces only the experiment section,
        // keeping the other sections; unparsable stored text starts a new root.
        if (save) {
            JSONObject root;
            try {
                root = new JSONObject(ConfigStore.getInstance().loadJson());
            } catch (JSONException e) {
                root = new JSONObject();
            }
            try {
                root.put(AbTestStrings.getString(""), tree);
            } catch (JSONException e) {
                DebugLogger.logError(AbTestStrings.getString(""), e.toString());
            }
            ConfigStore.getInstance().saveJson(root.toString());
        }
        // Runs on every apply, whether or not the tree changed.
        ExperimentChecker.checkExperiments(context, tree);
        if (notify) {
            // changed is true only when the serialized tree text differs from the snapshot taken
            // before the update.
            EventBus.getInstance().notifyChanged(!before.equals(tree.toString()), tree.toString());
        }
    }
}
