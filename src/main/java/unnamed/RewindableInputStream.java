/*
 * Lets Glide read an InputStream more than once by wrapping it in a pooled buffered stream that is
 * marked at construction. Each loadData call rewinds to that mark. The nested factory holds the
 * shared ArrayPool and builds one rewinder per stream.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link DataRewinder} for {@link java.io.InputStream}s that uses a
 * {@link RecyclableBufferedInputStream} to allow for mark/reset with a large read limit (5 megs).
 */
public final class RewindableInputStream implements DataRewinder<InputStream> {

  private final RecyclableBufferedInputStream bufferedStream;

  RewindableInputStream(
      InputStream inputStream,
      ArrayPool byteArrayPool) {
    bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    // 5 * 1024 * 1024 = 5,242,880 bytes; once more than that has been read past the mark, reset in
    // loadData can fail with an IOException.
    bufferedStream.mark(5 * 1024 * 1024);
  }

  @Override
  public void cleanup() {
    // Returns the buffer to the ArrayPool, so the stream handed out by loadData must not be read
    // afterwards.
    bufferedStream.release();
  }

  @Override
  @NonNull
  public InputStream loadData() throws IOException {
    // Every call returns the same stream object, rewound to its start.
    bufferedStream.reset();
    return bufferedStream;
  }

  /** Factory for producing {@link RewindableInputStream}s from {@link InputStream}s. */
  public static final class RewindableInputStreamFactory
      implements DataRewinder.Factory<InputStream> {

    private final ArrayPool byteArrayPool;

    public RewindableInputStreamFactory(
        ArrayPool byteArrayPool) {
      this.byteArrayPool = byteArrayPool;
    }

    @NonNull
    @Override
    public DataRewinder<InputStream> build(InputStream data) {
      return new RewindableInputStream(data, byteArrayPool);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
      return InputStream.class;
    }
  }
}
