package sdk.ads.core.common;

import unnamed.Logger2;

public final class SdkLog {
    public static final SdkLog logger = new SdkLog();
    private static final String TAG = "pangu";

    public void debug(String message) {
        Logger2.logDebug(TAG, message);
    }

    public void info(String message) {
        Logger2.logInfo(TAG, message);
    }
}
