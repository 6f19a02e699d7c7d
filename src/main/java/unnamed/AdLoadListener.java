/*
 * Both callbacks receive the CachedAd, so one listener can tell which ad loaded or failed.
 */
package unnamed;

public interface AdLoadListener {
    void onLoaded(CachedAd ad);
    void onFailed(CachedAd ad);
}
