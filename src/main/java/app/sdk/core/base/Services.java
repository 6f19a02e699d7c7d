/*
 * Holds one config holder and one event reporter, both built when the class loads. The getters
 * return them as Object, so callers must cast.
 */
package app.sdk.core.base;

import app.sdk.core.report.EventReporter;
import unnamed.AppConfigHolder;

/**
 * 网络模块的共享服务：配置和事件上报
 */
public final class Services {
    private static final Object config = new AppConfigHolder();
    private static final Object reporter = new EventReporter.AnalyticsReporter();

    public static Object getConfig() {
        return config;
    }

    public static Object getReporter() {
        return reporter;
    }
}
