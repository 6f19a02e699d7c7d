/*
 * Keeps in memory the events created and the session trackers recorded, passes submitted events to
 * the event queue, and looks up created stats by key and session.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建的事件和统计，以及提交入口
 */
public class EventRegistry {
    private final List<EventBuilder<?>> created = new ArrayList<>();
    private final List<SessionTracker> records = new ArrayList<>();

    public synchronized void add(EventBuilder<?> event) {
        created.add(event);
    }

    /**
     * 提交事件：保存到事件队列
     */
    public void submit(EventBuilder<?> event) {
        // Not synchronized here; EventQueue.put takes its own lock.
        EventQueue.getInstance().put(event);
    }

    public synchronized void record(SessionTracker record) {
        records.add(record);
    }

    public synchronized AnalyticStat find(int key, String session) {
        for (EventBuilder<?> event : created) {
            // Returns the first matching AnalyticStat in creation order, or null when none
            // matches.
            if (event instanceof AnalyticStat && ((AnalyticStat) event).matches(key, session)) {
                return (AnalyticStat) event;
            }
        }
        return null;
    }
}
