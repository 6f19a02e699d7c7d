/*
 * Tracks one ad session's timings relative to its start. setResult records the ad and the fill
 * time, stop records the close time, and reset restarts the clock. A zero fillTime or closeTime
 * means that step hasn't happened yet, so the getters fall back to elapsed time.
 */
package unnamed;

/**
 * 一次广告会话：开始、填充、步骤和关闭的时间，以及加载到的广告
 */
public class ActivityState {
    private final BaseAdLoader loader;
    private long startTime = System.currentTimeMillis();
    private long fillTime;
    private long closeTime;
    private AdSlotConfig slot;
    private AdTaskBase<?> ad;
    private Object snapshot;
    private boolean stopped;
    private boolean consumed;

    public ActivityState(BaseAdLoader loader) {
        this.loader = loader;
    }

    public BaseAdLoader getLoader() {
        return loader;
    }

    public long getElapsed() {
        return System.currentTimeMillis() - startTime;
    }

    public long getFillTime() {
        // Example: started at 1000 ms and filled at 1400 ms gives 400; before the fill it gives 0.
        return fillTime == 0 ? 0 : fillTime - startTime;
    }

    public long getStepTime() {
        // Time since the fill, or time since the start while still unfilled.
        return fillTime == 0 ? getElapsed() : System.currentTimeMillis() - fillTime;
    }

    public long getCloseTime() {
        // Example: started at 1000 ms and stopped at 3000 ms gives 2000; before stop it keeps
        // growing with elapsed time.
        return closeTime == 0 ? getElapsed() : closeTime - startTime;
    }

    public AdTaskBase<?> getAdData() {
        return ad;
    }

    public void setResult(AdSlotConfig slot, AdTaskBase<?> ad, Object snapshot) {
        this.slot = slot;
        this.ad = ad;
        this.snapshot = snapshot;
        fillTime = System.currentTimeMillis();
    }

    public void stop() {
        stopped = true;
        closeTime = System.currentTimeMillis();
    }

    /**
     * The ad, slot, snapshot and consumed flag are kept, so right after a reset getState still
     * reports filled if an ad was set.
     */
    public void reset() {
        startTime = System.currentTimeMillis();
        fillTime = 0;
        closeTime = 0;
        stopped = false;
    }

    public String getState() {
        // Closed takes precedence over filled, and filled over loading.
        return stopped ? "closed" : ad != null ? "filled" : "loading";
    }

    public Object getPayload() {
        return snapshot;
    }

    /** 只取一次：第一次返回true */
    public boolean consume() {
        boolean first = !consumed;
        consumed = true;
        return first;
    }
}
