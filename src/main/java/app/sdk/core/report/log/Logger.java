package app.sdk.core.report.log;

import unnamed.Logger2;

public final class Logger {
    private static final String TAG = "sdk.core";

    public static void debug(String message) {
        Logger2.logDebug(TAG, message);
    }

    public static void warn(String message) {
        Logger2.logWarning(TAG, message);
    }
}
