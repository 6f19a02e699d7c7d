/*
 * Receives the lifecycle events of a single ad: load and show failures, show, impression, click,
 * close and reward. onFinished is optional with an empty default.
 */
package unnamed;

/**
 * 一次广告的生命周期事件
 */
public interface AdLifecycleListener {
    void onAdFailedToLoad(AdEvent event);

    void onAdClosed(ActivityState state);

    void onAdClicked(ActivityState state);

    void onAdShown(ActivityState state);

    void onAdFailedToShow(ActivityState state, AdEvent event);

    void onUserEarnedReward(ActivityState state, ValueHolder reward);

    void onAdImpression(ActivityState state);

    /**
     * 一个加载器的结果：加载到时是它的会话，失败或超时为null
     */
    default void onFinished(ActivityState state) {
    }
}
