/*
 * Callback that receives the list of ads loaded from cache once loading finishes.
 */
package unnamed;

import java.util.List;

/**
 * 缓存的广告加载完成
 */
public interface CacheCallback {
    void onCacheLoaded(List<Object> ads);
}
