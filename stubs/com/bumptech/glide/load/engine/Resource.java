/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide.load.engine;

public interface Resource<Z> {
    Z get();

    /** Recycles the resource. */
    void recycle();
}
