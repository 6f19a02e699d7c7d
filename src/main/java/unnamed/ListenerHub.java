/*
 * Forwards ad events to a placement listener fixed at construction, with a list of pending states
 * that flush() later reports as impressions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 把跟踪到的事件转给投放位的监听；不在线时先存着
 */
public class ListenerHub {
    private final AdLifecycleListener listener;
    /**
     * Only flush() empties this list; add() only appends, so duplicates stay.
     */
    private final List<ActivityState> pending = new ArrayList<>();

    public ListenerHub(AdLifecycleListener listener) {
        this.listener = listener;
    }

    public boolean isAttached() {
        // The listener is final, so the answer never changes after construction.
        return listener != null;
    }

    public void add(ActivityState state) {
        pending.add(state);
    }

    /** 补发存着的展示 */
    public void flush() {
        for (ActivityState state : pending) {
            // With no listener, each notify does nothing, and the clear below still drops the
            // pending entries.
            notifyImpression(state);
        }
        pending.clear();
    }

    public void notifyClosed(ActivityState state) {
        if (listener != null) {
            listener.onAdClosed(state);
        }
    }

    public void notifyImpression(ActivityState state) {
        if (listener != null) {
            listener.onAdImpression(state);
        }
    }

    public void notifyClicked(ActivityState state) {
        if (listener != null) {
            listener.onAdClicked(state);
        }
    }
}
