/*
 * Header map that starts with Accept set to JSON.
 */
package app.sdk.core.net;

import java.util.HashMap;

/**
 * GET请求的默认请求头
 */
public class DefaultHeaders extends HashMap<String, String> {
    public DefaultHeaders() {
        put("Accept", "application/json");
    }
}
