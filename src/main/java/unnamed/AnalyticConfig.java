/*
 * Settings the analytics module reads: context, rules, stores, hooks, the upload address and the
 * app version. Nested interfaces define the hook, flush, upload and app-settings parts.
 */
package unnamed;

import android.content.Context;

/**
 * 统计模块的配置
 */
public interface AnalyticConfig {
    Context getContext();

    CrossRules getCrossRules();

    AdConfig getAdConfig();

    EventHook getEventHook();

    boolean isValid();

    FlushSettings getNativeBridge();

    EventStore getEventStore();

    UploadConfig getUploadConfig();

    AppSettings getSettings();

    /** 每个新建的事件都先经过这里 */
    interface EventHook {
        /**
         * Receives each event once, as it is created.
         */
        void add(EventBuilder<?> event);
    }

    interface FlushSettings {
        void setFlushInterval(int seconds);
    }

    interface UploadConfig {
        String getUrl();

        /** 上报失败后回到内置地址 */
        void reset();
    }

    interface AppSettings {
        String getVersionName();
    }
}
