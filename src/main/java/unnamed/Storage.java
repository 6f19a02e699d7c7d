package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务器时间：记录与本机时间的差值，同步后通知监听
 */
public enum Storage {
    INSTANCE;

    private final List<NtpListenerWrapper> listeners = new CopyOnWriteArrayList<>();
    private volatile long offset;
    private volatile boolean active;

    public void init(Context context) {
        offset = 0;
        active = false;
    }

    public void setTimestamp(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
        active = true;
        for (NtpListenerWrapper listener : listeners) {
            listener.onTime(serverTime);
        }
    }

    public boolean isActive() {
        return active;
    }

    public long getLong() {
        return System.currentTimeMillis() + offset;
    }

    public void addListener(NtpListenerWrapper listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NtpListenerWrapper listener) {
        listeners.remove(listener);
    }
}
