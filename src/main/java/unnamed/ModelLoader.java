/*
 * Contract for turning a model into a fetcher for its data, sized to a target width and height.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

/**
 * 把一个模型转换成可加载的数据
 */
public interface ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean handles(@NonNull Model model);

    /**
     * Pairs the cache key for a source with the fetcher that retrieves its data.
     */
    class LoadData<Data> {
        public final ObjectKey sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull ObjectKey sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
