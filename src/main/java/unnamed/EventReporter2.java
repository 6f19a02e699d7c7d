/*
 * Each call builds one timing analytics event, fills in a device id, the elapsed time in whole
 * seconds and three counters, and queues it with requeue. The two methods differ only in how the
 * device id is chosen.
 */
package unnamed;

import com.ixdemex.android.experiment.AbTestManager;

public class EventReporter2 {
    public static void reportEvent(int type, long millis, int first, int second, int third) {
        AnalyticsEvent event = Analytics.get().newTimingEvent(EventKeys.getKey(""));
        event.setType(Integer.valueOf(type));
        CachedAd cachedEvent = (CachedAd) event;
        // For type 7 the id field carries the source name mapped from CrossRules' current sourceId
        // instead of the A/B test device id.
        cachedEvent.setDeviceId(type == 7 ? String.valueOf(SourceNames.get(CrossRules.getInstance().sourceId)) : AbTestManager.getInstance().getDeviceId());
        // Integer division truncates, so 2999 ms is stored as 2.
        cachedEvent.put(EventKeys.getKey(""), (Object) Long.valueOf(millis / 1000));
        cachedEvent.put(EventKeys.getKey(""), (Object) Integer.valueOf(first));
        cachedEvent.put(EventKeys.getKey(""), (Object) Integer.valueOf(second));
        cachedEvent.put(EventKeys.getKey(""), (Object) Integer.valueOf(third));
        cachedEvent.requeue();
    }

    public static void reportAdEvent(int type, long millis, int first, int second, int third) {
        AnalyticsEvent event = Analytics.get().newTimingEvent(EventKeys.getKey(""));
        event.setType(Integer.valueOf(type));
        CachedAd cachedEvent = (CachedAd) event;
        cachedEvent.setDeviceId(AbTestManager.getInstance().getDeviceId());
        cachedEvent.put(EventKeys.getKey(""), (Object) Long.valueOf(millis / 1000));
        cachedEvent.put(EventKeys.getKey(""), (Object) Integer.valueOf(first));
        cachedEvent.put(EventKeys.getKey(""), (Object) Integer.valueOf(second));
        cachedEvent.put(EventKeys.getKey(""), (Object) Integer.valueOf(third));
        cachedEvent.requeue();
    }
}
