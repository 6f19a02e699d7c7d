/*
 * Buffers writes to a wrapped OutputStream in a byte array borrowed from a Glide ArrayPool. Bytes
 * collect until the buffer fills, and are also written through on flush or close. A write of at
 * least a full buffer while nothing is pending bypasses the buffer. close hands the array back to
 * the pool, so no write may follow it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedPoolOutputStream extends OutputStream {
    @NonNull
    private final OutputStream out;
    private byte[] buffer;
    private ArrayPool pool;
    /**
     * Number of bytes held in buffer and not yet written out, from 0 up to buffer.length.
     */
    private int count;

    public BufferedPoolOutputStream(@NonNull OutputStream out, @NonNull ArrayPool pool) {
        // Default buffer request of 65536 bytes; the code sizes everything by buffer.length, not
        // by the requested size.
        this(out, pool, 65536);
    }

    @VisibleForTesting
    BufferedPoolOutputStream(@NonNull OutputStream out, ArrayPool pool, int bufferSize) {
        this.out = out;
        this.pool = pool;
        buffer = pool.get(bufferSize, byte[].class);
    }

    @Override
    public void write(@NonNull byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public void write(@NonNull byte[] bytes, int start, int length)
            throws IOException {
        int consumed = 0;
        do {
            int readSize = length - consumed;
            // Direct write example: with an empty 65536 buffer, 100000 bytes go straight to out;
            // with 10 bytes pending, 65526 are copied, the full buffer is flushed, and the
            // remaining 34474 are buffered.
            if (count == 0 && readSize >= buffer.length) {
                out.write(bytes, start + consumed, readSize);
                return;
            }
            // Copies only what fits in the free space; flushIfFull then writes the buffer out once
            // it is exactly full.
            readSize = Math.min(readSize, buffer.length - count);
            System.arraycopy(bytes, start + consumed, buffer, count, readSize);
            count += readSize;
            consumed += readSize;
            flushIfFull();
        } while (consumed < length);
    }

    @Override
    public void write(int i) throws IOException {
        // Stores only the low 8 bits of i.
        buffer[count++] = (byte)i;
        flushIfFull();
    }

    private void flushIfFull() throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    /**
     * Flushes the buffer and frees any resources (e.g. buffers) associated with this stream.
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        // out is closed even when flushing the buffer throws.
        try {
            flush();
        } finally {
            out.close();
        }
        release();
    }

    /**
     * Writes and flushes any buffered data to any wrapped streams.
     *
     * @throws IOException
     */
    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    private void release() {
        if (buffer != null) {
            // Nulling the field after returning it keeps a second close from putting the same
            // array into the pool twice.
            pool.put(buffer);
            buffer = null;
        }
    }
}
