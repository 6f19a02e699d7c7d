/*
 * Glide decoder that passes an already decoded Drawable through unchanged, wrapping it as a Glide
 * Resource through DrawableResultFactory.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class DrawableResourceDecoder
        implements ResourceDecoder<Drawable, Drawable> {

    @Override
    @Nullable
    public Resource<Drawable> decode(
            @NonNull Drawable source,
            int width,
            int height,
            @NonNull Options options) {
        // Width, height and options are ignored; the source is wrapped as it is, without scaling.
        return DrawableResultFactory.create(source);
    }

    @Override
    public boolean handles(@NonNull Drawable drawable, @NonNull Options options) {
        // Accepts every drawable under any options, so this decoder never declines a Drawable
        // source.
        return true;
    }
}
