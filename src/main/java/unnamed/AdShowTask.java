/*
 * Show task handed to a placement. It adds the listener that forwards lifecycle events, and
 * setPlacementId writes the same ad id that AdSlotConfig stores.
 */
package unnamed;

/**
 * 交给投放位的展示任务：记下投放位 id 和转发事件的监听
 */
public abstract class AdShowTask<T> extends AdSlotConfig {
    protected AdLifecycleListener eventForwarder;

    public void setPlacementId(String placementId) {
        setAdId(placementId);
    }

    public void setEventForwarder(AdLifecycleListener eventForwarder) {
        this.eventForwarder = eventForwarder;
    }
}
