package unnamed;

import android.content.Context;

import com.ixdemex.android.experiment.AbTestManager;

/**
 * 定期重新拉取全部实验配置；active表示正在同步
 */
public enum SyncScheduler {
    INSTANCE;

    static final long INTERVAL = 6 * 60 * 60 * 1000L;
    private static final String KEY_LAST_SYNC = "config_last_sync";
    public static volatile boolean active;
    private TypedPrefsStore settings;

    private final Runnable sync = new Runnable() {
        @Override
        public void run() {
            AbTestManager.getInstance().scheduleFlush();
            MainThreadPoster.post(this, INTERVAL);
        }
    };

    public void init(Context context, TypedPrefsStore settings) {
        this.settings = settings;
        long delay = INTERVAL - (System.currentTimeMillis() - settings.getLong(KEY_LAST_SYNC, 0L));
        MainThreadPoster.post(sync, delay > 0 && delay <= INTERVAL ? delay : INTERVAL);
    }

    void onSynced() {
        if (settings != null) {
            settings.putLong(KEY_LAST_SYNC, System.currentTimeMillis());
        }
    }
}
