package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for converters that can convert one type of resource into another.
 *
 * @param <Z> The type of resource that can be transcoded.
 * @param <R> The type of resource this transcoder can produce.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Converts a resource of one type to a resource of another type.
     *
     * @param toTranscode The resource to convert.
     */
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
