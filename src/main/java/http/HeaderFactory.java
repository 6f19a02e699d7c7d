/*
 * Builds the headers and a plain-text UTF-8 body for SDK requests whose body may be AES-encoded.
 */
package http;

import java.util.Locale;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 加密请求的请求头和请求体
 */
public final class HeaderFactory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * The body argument is not read. The headers depend only on the encrypted flag and the default
     * locale; for example, a US English device gives en-US.
     */
    public static Headers createHeaders(String body, boolean encrypted) {
        Headers.Builder builder = new Headers.Builder()
                .add("Content-Type", TEXT.toString())
                .add("Accept-Language", Locale.getDefault().toLanguageTag());
        if (encrypted) {
            // Added only when encrypted is true, so unencrypted bodies carry no Content-Encoding.
            builder.add("Content-Encoding", "aes");
        }
        return builder.build();
    }

    public static RequestBody createBody(String body) {
        return RequestBody.create(TEXT, body);
    }
}
