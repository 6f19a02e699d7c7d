/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    /** Caches everything. */
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
