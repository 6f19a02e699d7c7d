/*
 * Provides a flush call that does no work.
 */
package unnamed;

/**
 * 跟踪器最近的事件；事件直接转给监听，没有要补发的
 */
public class EventRecorder {
    public void flush() {
    }
}
