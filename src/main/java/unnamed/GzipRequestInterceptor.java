package unnamed;

import java.io.IOException;

import com.ixdemex.droid.analytic.AnalyticStrings;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * An OkHttp interceptor that gzips request bodies. Requests with no body, or already carrying the
 * checked header, pass through unchanged. Other requests get that header set and a body that is
 * gzip-compressed and then buffered, so the compressed length is known before sending.
 */
class GzipRequestInterceptor implements Interceptor {

    /**
     * Wraps the body so that it is compressed while it is written. The length is reported as -1
     * because the compressed size is unknown until writing ends.
     */
    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink finishes the deflate stream and writes the gzip trailer.
                // Without this the body would be cut short.
                gzipSink.close();
            }
        };
    }

    /**
     * Runs the wrapped body once into memory when built, so contentLength gives the real
     * compressed byte count. The whole compressed body is held in memory.
     */
    private RequestBody bufferBody(RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);

        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                if (DebugLogger.isDebugEnabled()) {
                    DebugLogger.logVerbose(Analytics.sdkVersion, AnalyticStrings.getString("") + buffer.size());
                }
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // snapshot() copies the bytes without consuming the buffer, so writeTo can run
                // more than once, for example on a retry.
                sink.write(buffer.snapshot());
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.body() == null || originalRequest.header(AnalyticStrings.getString("")) != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header(AnalyticStrings.getString(""), AnalyticStrings.getString(""))
                .method(originalRequest.method(), bufferBody(gzipBody(originalRequest.body())))
                .build();
        return chain.proceed(compressedRequest);
    }
}
