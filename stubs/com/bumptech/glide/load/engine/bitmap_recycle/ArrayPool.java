/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
    /** Gets an array of at least the given size. */
    <T> T get(int size, Class<T> arrayClass);

    <T> void put(T array);
}
