/*
 * Glide-style contract for reading data again from its start, with a factory that builds one
 * rewinder per data value of its class.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface DataRewinder<T> {

    @NonNull
    T loadData() throws IOException;

    void cleanup();

    interface Factory<T> {

        @NonNull
        DataRewinder<T> build(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
