/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.core.log;

public interface Logger {
    void error(LogDomain domain, String message, Object... args);
}
