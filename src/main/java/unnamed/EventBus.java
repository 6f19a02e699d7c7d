/*
 * Keeps one process-wide list of config listeners and calls each of them with the update flag and
 * JSON when notifyChanged runs.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把配置变化分发给监听者
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    /**
     * Copy-on-write, so notifyChanged can iterate while listeners are added from other threads.
     */
    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return instance;
    }

    public EventBus init(Context context) {
        // No setup is done; it returns this for chaining.
        return this;
    }

    public void addListener(ConfigListener listener) {
        // Adding a listener that is already registered is ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyChanged(boolean updated, String json) {
        for (ConfigListener listener : listeners) {
            listener.onConfigChanged(updated, json);
        }
    }
}
