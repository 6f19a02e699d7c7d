/*
 * Serves a raw byte array as a Glide model, turning it into a ByteBuffer or an InputStream. A
 * factory supplies a Converter, the loader pairs an ObjectKey for the array with a fetcher, and
 * the fetcher runs the conversion when Glide asks for data.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    /**
     * Passed to every fetcher this loader builds; it decides both the output object and the data
     * class reported to Glide.
     */
    private final Converter<Data> loader;

    public ByteArrayLoader(Converter<Data> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] bytes, int width, int height, @NonNull Options options) {
        // The cache key is built from the array itself, and the array is handed to the fetcher
        // without a copy.
        return new LoadData<Data>(new ObjectKey(bytes), new ByteArrayFetcher<>(bytes, loader));
    }

    @Override
    public boolean handles(@NonNull byte[] bytes) {
        // Any byte array is accepted, with no check of its length or content.
        return true;
    }


    /**
     * Data 转换器
     */
    public interface Converter<Data> {
        Data convert(byte[] model);

        Class<Data> getDataClass();
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final Converter<Data> converter;

        ByteArrayFetcher(byte[] bytes, Converter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // Converts on the calling thread and reports the result at once, so the failure
            // callback is never used here.
            callback.onDataReady(converter.convert(bytes));
        }

        /**
         * Conversion allocates nothing that needs releasing after the load.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * Loading finishes inside loadData, so there is no pending work to stop.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as local data, because the bytes are already in memory.
            return DataSource.LOCAL;
        }
    }


    /**
     * The default factory for {@link ByteBuffer}s.
     */
    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> build(@NonNull GlideOptions multiFactory) {
            // Each build call returns a new loader with its own anonymous converter.
            return new ByteArrayLoader<>(new Converter<ByteBuffer>() {

                @Override
                public ByteBuffer convert(byte[] model) {
                    // Wrapping shares the model array, so later writes to the array show through
                    // the buffer.
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }
    }

    /**
     * The default factory for {@link InputStream}s.
     */
    public static class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> build(@NonNull GlideOptions multiFactory) {
            return new ByteArrayLoader<>(new Converter<InputStream>() {
                @Override
                public InputStream convert(byte[] model) {
                    // The stream reads the model array directly, starting at index zero.
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }


    }
}
