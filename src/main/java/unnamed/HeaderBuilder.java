/*
 * Collects request headers in a builder and turns them into an immutable provider that returns the
 * same map on every call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 构建请求头集合，默认带上系统的User-Agent
 */
public final class HeaderBuilder {

    public static final class Builder {
        private final Map<String, String> headers = new HashMap<>();

        public Builder() {
            // When the system property is unset or empty, the User-Agent header is left out.
            String agent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(agent)) {
                headers.put("User-Agent", agent);
            }
        }

        public HeaderProvider build() {
            // Copied before wrapping, so later changes to the builder cannot reach a provider that
            // was already built.
            Map<String, String> built = Collections.unmodifiableMap(new HashMap<>(headers));
            return () -> built;
        }
    }
}
