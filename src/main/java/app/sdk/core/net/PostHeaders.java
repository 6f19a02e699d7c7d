/*
 * POST headers: the parent constructor adds Accept first, then this one adds Content-Type, then
 * the caller's headers, which overwrite any matching key.
 */
package app.sdk.core.net;

import java.util.Map;

/**
 * POST请求头：默认请求头加上调用方的请求头
 */
public class PostHeaders extends DefaultHeaders {
    public PostHeaders(Map<String, String> headerData) {
        put("Content-Type", "application/json");
        if (headerData != null) {
            putAll(headerData);
        }
    }
}
