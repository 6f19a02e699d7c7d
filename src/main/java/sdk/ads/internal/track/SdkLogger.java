package sdk.ads.internal.track;

import unnamed.Logger2;

public class SdkLogger {
    public static final SdkLogger DEFAULT = new SdkLogger();

    public void log(String message) {
        Logger2.logDebug("pangu", message);
    }
}
