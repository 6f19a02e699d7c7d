/*
 * Glide data fetcher that opens a path from an AssetManager synchronously inside loadData and
 * hands the result to the callback. Subclasses decide what to open, how to close it and which
 * class it is. The opened value is kept in a field so cleanup can close it later.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * 从assets中打开数据，并在cleanup时关闭
 */
public abstract class BaseAssetLoader<T> implements DataFetcher<T> {
    private final AssetManager assetManager;
    private final String path;
    /**
     * Last value returned by open; it stays null until open succeeds, and cleanup relies on that
     * to skip closing.
     */
    private T data;

    public BaseAssetLoader(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = open(assetManager, path);
        } catch (IOException e) {
            // On failure the callback gets the IOException and onDataReady is not called for this
            // load.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        // cleanup cannot throw IOException, so errors from close are dropped.
        try {
            close(data);
        } catch (IOException ignored) {
        }
    }

    /**
     * Nothing to cancel: open has already run to completion inside loadData.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<T> getDataClass() {
        return getType();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T open(AssetManager assetManager, String path) throws IOException;

    protected abstract void close(T data) throws IOException;

    @NonNull
    public abstract Class<T> getType();
}
