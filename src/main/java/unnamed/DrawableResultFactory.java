/*
 * Wraps a drawable as a Glide Resource, or returns null when the drawable is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * 把Drawable包装成Resource
 */
final class DrawableResultFactory {
    private DrawableResultFactory() {
    }

    @Nullable
    static Resource<Drawable> create(@Nullable final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        return new Resource<Drawable>() {
            @Override
            public Drawable get() {
                // Each get hands out a new drawable from the constant state when there is one, so
                // callers changing bounds or alpha do not affect each other; a drawable without a
                // constant state is shared.
                Drawable.ConstantState state = drawable.getConstantState();
                return state == null ? drawable : state.newDrawable();
            }

            @Override
            public void recycle() {
            }
        };
    }
}
