package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Loads data of type T.
 *
 * @param <T> The type of data the fetcher loads.
 */
public interface DataFetcher<T> {

    interface DataCallback<T> {
        /**
         * Called with the loaded data.
         *
         * @param data The loaded data, may be {@code null}.
         */
        void onDataReady(@Nullable T data);

        /**
         * Called when the load fails.
         *
         * @param e a non-null {@link Exception} indicating why the load failed.
         */
        void onLoadFailed(@NonNull Exception e);

    }

    /**
     * Fetches the data and reports the result to the given callback.
     *
     * @param priority the priority with which the request should be completed.
     * @param callback the callback to use when the request is complete.
     * @see #cleanup()
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * Cleans up or recycles any resources used by this data fetcher.
     */
    void cleanup();

    @NonNull
    Class<T> getDataClass();

    /**
     * Returns the {@link DataSource data source} the fetched data represents.
     */
    @NonNull
    DataSource getDataSource();

    /**
     * Attempts to cancel the load.
     */
    void cancel();
}
