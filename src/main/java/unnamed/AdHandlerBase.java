package unnamed;

/**
 * 一个投放位的展示规则
 */
public abstract class AdHandlerBase {
    protected final AdContext adContext;
    /** 加载后立即安排展示 */
    protected boolean loadAdAtStart;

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
}
