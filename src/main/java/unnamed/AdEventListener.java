/*
 * Callbacks to the game, each keyed by the integer ad id of the placement involved.
 */
package unnamed;

/**
 * 游戏侧的广告回调，Unity按名字代理
 */
public interface AdEventListener {
    void OnAdFail(int adId);

    void OnAdClosed(int adId);

    void OnAdClick(int adId);

    void OnAdShow(int adId);

    void OnRewarded(int adId);
}
