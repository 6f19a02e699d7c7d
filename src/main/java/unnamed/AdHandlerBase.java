/*
 * Base for a placement's display rules. The public hooks do nothing here and are for subclasses to
 * override. The package-level handlers keep three shared fields in step: loaded, the time of the
 * last impression, and whether an error is still pending.
 */
package unnamed;

/**
 * 一个投放位的展示规则
 */
public abstract class AdHandlerBase {
    protected final AdContext adContext;
    /** 加载后立即安排展示 */
    protected boolean loadAdAtStart;
    /** 跟踪到的状态：最近加载（展示）时间、未处理的错误、是否已加载 */
    long lastLoadTime;
    boolean hasPendingError;
    boolean loaded;

    public AdHandlerBase(AdContext context) {
        this.adContext = context;
    }

    public void resetAd() {
    }

    public void onAdEvent(AdEvent event) {
    }

    public void scheduleAd() {
    }

    void onResumeAd(ActivityState state) {
    }

    /**
     * A failed result leaves an error pending and a successful one clears it. The event is then
     * passed on to the onAdEvent hook.
     */
    void notifyResult(AdEvent event, boolean success) {
        hasPendingError = !success;
        onAdEvent(event);
    }

    void resetState() {
        hasPendingError = false;
    }

    void clear() {
        loaded = false;
        hasPendingError = false;
    }

    /**
     * Stamps lastLoadTime with wall-clock milliseconds at impression, not at load.
     */
    void handleImpression(ActivityState state) {
        loaded = true;
        lastLoadTime = System.currentTimeMillis();
    }

    /**
     * Clears loaded before onResumeAd, so a subclass that schedules the next ad from that hook
     * sees no ad loaded.
     */
    void handleClosed(ActivityState state) {
        loaded = false;
        onResumeAd(state);
    }

    void handleError(AdEvent event) {
        hasPendingError = true;
    }

    void handleEvent(ActivityState state) {
    }

    void handleClick(ActivityState state) {
    }
}
