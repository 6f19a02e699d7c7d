/*
 * Creates a model loader from the given options.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ModelLoaderFactory<Model, Data> {
    @NonNull
    ModelLoader<Model, Data> build(@NonNull GlideOptions multiFactory);
}
