/*
 * Releases a loader's ad when the loader holds one.
 */
package unnamed;

/**
 * 释放加载器持有的广告
 */
public final class ReleaseManager {

    public static void release(BaseAdLoader loader) {
        // A loader with no session is left alone.
        if (loader.session != null) {
            loader.release();
        }
    }
}
