/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    private final Map<T, Y> cache = new LinkedHashMap<>(16, 0.75f, true);
    private final long maxSize;

    public LruCache(long size) {
        this.maxSize = size;
    }

    public synchronized Y get(T key) {
        return cache.get(key);
    }

    public synchronized Y put(T key, Y item) {
        Y old = cache.put(key, item);
        Iterator<Map.Entry<T, Y>> it = cache.entrySet().iterator();
        // Each entry counts as size one here, while Glide weighs entries by getSize().
        while (cache.size() > maxSize && it.hasNext()) {
            Map.Entry<T, Y> eldest = it.next();
            it.remove();
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
        return old;
    }

    protected void onItemEvicted(T key, Y item) {
    }
}
