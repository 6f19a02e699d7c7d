/*
 * Single method through which an analytics event is saved before upload; EventQueue implements it.
 */
package unnamed;

/**
 * 上报前保存事件
 */
public interface EventStore {
    void store(AnalyticsEvent event);
}
