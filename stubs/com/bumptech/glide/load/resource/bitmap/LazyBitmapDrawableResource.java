/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide.load.resource.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.engine.Resource;

public final class LazyBitmapDrawableResource implements Resource<BitmapDrawable> {
    private final Resources resources;
    private final Resource<Bitmap> bitmap;

    /**
     * Glide's constructor rejects a null Resources with a NullPointerException, but this stub
     * accepts null and keeps it.
     */
    private LazyBitmapDrawableResource(Resources resources, Resource<Bitmap> bitmap) {
        this.resources = resources;
        this.bitmap = bitmap;
    }

    public static Resource<BitmapDrawable> obtain(Resources resources, Resource<Bitmap> bitmap) {
        return bitmap == null ? null : new LazyBitmapDrawableResource(resources, bitmap);
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, bitmap.get());
    }

    @Override
    public void recycle() {
        bitmap.recycle();
    }
}
