/*
 * Base class for load targets that keep a view. The lifecycle and load hooks do nothing by
 * default, and subclasses must display the finished resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 持有一个View的加载目标，子类负责显示资源
 */
public abstract class ImageViewTarget<V extends View, Z> {
    protected final V view;

    public ImageViewTarget(V view) {
        this.view = view;
    }

    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The listener may be null.
     */
    public abstract void onResourceReady(Z resource, @Nullable RequestListener<? super Z> listener);
}
