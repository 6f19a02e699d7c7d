/*
 * Supplies a map of request headers. DEFAULT is created once, when the interface is initialized,
 * from a HeaderBuilder.Builder built with no settings.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {
    HeaderProvider DEFAULT = createDefault();


    Map<String, String> getHeaders();


    static HeaderProvider createDefault() {
        new HeaderProvider() {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }
        };
        return new HeaderBuilder.Builder().build();
    }
}
