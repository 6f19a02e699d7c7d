/*
 * Passes a Glide model straight through as its own data: the loader builds a LoadData keyed on the
 * model, whose fetcher hands back the model object unchanged. The loader and its factory are each
 * shared singletons, cast to the requested type. The factory always returns the loader instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

/**
 * A simple model loader that loads any model to itself.
 *
 * @param <Model> The type of the model object to wrap.
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {

    private static final UnitModelLoader<?> instance = new UnitModelLoader<>();

    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public UnitModelLoader() {
    }

    /**
     * Returns the singleton instance of this class for the given model type.
     *
     * @param <T> The type of the model.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public static <T> UnitModelLoader<T> getInstance() {
        // One instance serves every model type; the unchecked cast works at runtime through
        // erasure, and the loader keeps no model-typed state.
        return (UnitModelLoader<T>) instance;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // Width, height and options are ignored, so the cache key comes from the model alone.
        return new LoadData<>(new ModelKey(model), new ModelFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, so this loader never declines a request.
        return true;
    }

    /**
     * Factory for {@link UnitModelLoader}s.
     */
    public static class UnitModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        private static final UnitModelLoaderFactory<?> instance = new UnitModelLoaderFactory<>();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        @SuppressWarnings("unchecked")
        public static <T> UnitModelLoaderFactory<T> getInstance() {
            return (UnitModelLoaderFactory<T>) instance;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(GlideOptions glideOptions) {
            // The factory's options are unused; every build returns the same shared loader.
            return UnitModelLoader.getInstance();
        }
    }

    private static class ModelFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        ModelFetcher(Model model) {
            this.model = model;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super Model> dataCallback) {
            // Delivers the model synchronously on the calling thread; nothing is read or decoded.
            dataCallback.onDataReady(model);
        }

        /**
         * Nothing is acquired or started, so cleanup and cancel have no work.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // Uses the model's runtime class, so a subclass instance reports the subclass rather
            // than Model.
            return (Class<Model>) model.getClass();
        }
    }
}
