/*
 * Sends messages to DebugLogger at debug level under a fixed tag.
 */
package sdk.ads.internal.track;

import unnamed.DebugLogger;

public class SdkLogger {
    public static final SdkLogger DEFAULT = new SdkLogger();

    public void log(String message) {
        DebugLogger.logDebug("pangu", message);
    }
}
