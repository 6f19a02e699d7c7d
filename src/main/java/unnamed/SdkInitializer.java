package unnamed;

import android.content.Context;

/**
 * 一个广告网络SDK的一次性初始化
 */
public class SdkInitializer {
    private Context context;

    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            DebugLogger.logInfo(getClass().getSimpleName(), String.valueOf(System.currentTimeMillis()));
        }
    }
}
