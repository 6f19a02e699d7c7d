/*
 * Limiter contract keyed by ad id: check before loading, record hits, and report whether limiting
 * is on.
 */
package unnamed;

/**
 * 按广告位计数的限制器
 */
public interface CounterListener {
    /** 检查能否继续加载：0可以，1次数已满，2被阻止 */
    int tryLoadAd(int adId);

    void recordHit(int adId);

    void recordHitWithLimit(int adId);

    boolean isEnabled();
}
