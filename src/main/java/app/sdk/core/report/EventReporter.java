/*
 * Reports named events with parameters. The default reporter always writes the event to the
 * warning log. When Analytics.get() returns an instance, it also copies each parameter as a string
 * onto a new error event and requeues that event.
 */
package app.sdk.core.report;

import android.os.Bundle;

import app.sdk.core.report.log.Logger;
import unnamed.Analytics;
import unnamed.CachedAd;

/**
 * 上报一个具名事件
 */
public interface EventReporter {
    void report(String name, Bundle params);

    /** 默认的上报：统计模块已启动时记为错误事件，否则写入日志 */
    class AnalyticsReporter implements EventReporter {
        @Override
        public void report(String name, Bundle params) {
            Logger.warn(name + " " + params);
            if (Analytics.get() == null) {
                return;
            }
            CachedAd event = Analytics.get().newErrorEvent(name);
            for (String key : params.keySet()) {
                event.put(key, String.valueOf(params.get(key)));
            }
            event.requeue();
        }
    }
}
