/*
 * Reports the outcome of loading an ad, with failures given as a message string.
 */
package unnamed;

/**
 * SCAR 广告的加载结果
 */
public interface LoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(String error);
}
