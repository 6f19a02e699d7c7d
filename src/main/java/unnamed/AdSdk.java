package unnamed;

import android.content.Context;

/**
 * 广告SDK的状态；状态变化时通知监听
 */
public class AdSdk {
    private static AdSdk instance;
    private Runnable listener;

    public static synchronized AdSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }
}
