/*
 * Event kinds in the event store; common is the only one.
 */
package analytics.core.event.model;

/**
 * 事件库中事件的种类
 */
public enum EventType {
    common
}
