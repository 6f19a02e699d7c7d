/*
 * Logs a timing event named by the caller, storing each int as a param: values 3 and 7 give v0=3
 * and v1=7. Nothing is logged if Analytics.get() is null.
 */
package unnamed;

/**
 * 带整数参数的统计事件
 */
public final class EventLogger {

    public static void logEvent(String name, int... values) {
        if (Analytics.get() == null) {
            return;
        }
        CachedAd event = Analytics.get().newTimingEvent(name);
        for (int i = 0; i < values.length; i++) {
            event.put("v" + i, values[i]);
        }
        event.requeue();
    }
}
