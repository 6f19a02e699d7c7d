/*
 * Logging facade that forwards debug and warning messages to DebugLogger under one fixed tag.
 */
package app.sdk.core.report.log;

import unnamed.DebugLogger;

public final class Logger {
    private static final String TAG = "sdk.core";

    public static void debug(String message) {
        DebugLogger.logDebug(TAG, message);
    }

    public static void warn(String message) {
        DebugLogger.logWarning(TAG, message);
    }
}
