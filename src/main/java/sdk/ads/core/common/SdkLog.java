/*
 * Shared singleton that sends debug and info messages to DebugLogger under one fixed tag.
 */
package sdk.ads.core.common;

import unnamed.DebugLogger;

public final class SdkLog {
    public static final SdkLog logger = new SdkLog();
    private static final String TAG = "pangu";

    public void debug(String message) {
        DebugLogger.logDebug(TAG, message);
    }

    public void info(String message) {
        DebugLogger.logInfo(TAG, message);
    }
}
