/*
 * Shows a loaded resource of type Z in an ImageView and, when that resource is an Animatable,
 * keeps a reference to it. The animation starts when the resource is shown and on onStart, and
 * stops on onStop or when the load is cleared. Each load callback resets the held resource through
 * setResourceInternal, which pairs the subclass setResource with maybeUpdateAnimatable so the
 * stored Animatable matches the last resource passed in. When a RequestListener takes the
 * resource, only the Animatable tracking is updated.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 在ImageView中显示资源，如果资源是Animatable，则按生命周期启动或停止动画
 *
 * @param <Z> 加载的资源类型
 */
public abstract class AnimatableImageViewTarget<Z> extends ImageViewTarget<ImageView, Z>
        implements RequestListener.Target {

    /**
     *
     * Animatable的对象
     */
    @Nullable
    private Animatable animatable;

    public AnimatableImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     *
     * 开始加载时清空视图，显示占位图
     * @param placeholder The placeholder drawable to optionally show.
     */
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Passing null also drops any Animatable from an earlier load, so onStart will not restart
        // it.
        setResourceInternal(null);
        // Called last, so the placeholder is the final drawable written to the view.
        setDrawable(placeholder);
    }
    /**
     * 加载被清除，停止Animatable，然后清空
     * 显示占位图
     * @param placeholder The drawable to optionally show.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Must come before setResourceInternal(null), which nulls the field and would leave the
        // animation running with no reference to stop it.
        if(animatable!=null){
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    /**
     *
     * 设置显示的图片的Drawable资源
     * @param drawable
     */
    public void setDrawable(Drawable drawable){
        view.setImageDrawable(drawable);
    }

    /**
     * 加载失败的回调，清空后
     * 显示失败占位图
     * @param errorDrawable The drawable to optionally show.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onStart() {
        // Null when nothing animatable is loaded, which makes the lifecycle callbacks do nothing.
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * Stop any current animation.
     */
    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * 设置显示的资源，并更新Animatable
     * @param resource 加载的资源
     */
    private void setResourceInternal(@Nullable Z resource) {
        setResource(resource);
        maybeUpdateAnimatable(resource);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable RequestListener<? super Z> listener) {
        // A listener returning true takes over display, so setResource is skipped, but the
        // Animatable is still tracked and started.
        if (listener == null || !listener.onResourceReady(resource, this)) {
            //设置显示的资源
            setResourceInternal(resource);
        } else {
            //资源已由监听处理，只更新Animatable
            maybeUpdateAnimatable(resource);
        }
    }

    /**
     *
     * 判断传入的RESOURCE(Z)是否是Animatable类型，如果是的话，执行Animatable.start()
     * @param resource 加载的资源
     */
    private void maybeUpdateAnimatable(@Nullable Z resource) {
        // A null resource fails instanceof and clears the reference; starting here plays the
        // animation without waiting for onStart.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }
    /**
     * 子类实现此方法以保存并显示给定的资源
     */
    protected abstract void setResource(@Nullable Z resource);
}
