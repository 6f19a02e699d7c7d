package unnamed;

import androidx.annotation.NonNull;

public interface DataRewinder<T> extends DataFetcher2<T> {
    interface Factory<T> extends DataFetcher2.DataFetcherFactory<T> {
        @NonNull
        @Override
        DataRewinder<T> build(@NonNull T data);
    }
}
