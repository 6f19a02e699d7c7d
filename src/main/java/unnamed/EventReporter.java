/*
 * Builds one ad lifecycle timing event whose name joins a prefix from AdsStrings with a kind:
 * start, step, event, fill or ready. Each factory fixes the kind and decides whether a task id is
 * recorded, and send queues the event. Analytics must be set up before a reporter is created,
 * because the constructor calls Analytics.get() with no null check.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.style.Style;

/**
 * 一条广告生命周期统计事件
 */
public class EventReporter {
    private final CachedAd event;

    private EventReporter(String kind, AdRequestConfig request, Style style, String adUnitId, Object taskId,
                          long time, String... tags) {
        event = Analytics.get().newTimingEvent(AdsStrings.getString("") + kind);
        // A missing request, style or task id is stored as a null param instead of being
        // dereferenced; the task id is converted with String.valueOf.
        event.put("kind", kind).put("placement", request == null ? null : request.getPlacementId())
                .put("style", style == null ? null : style.getName()).put("unit", adUnitId)
                .put("task", taskId == null ? null : String.valueOf(taskId)).put("time", time);
        // Extra tags become numbered params: tags "a" and "b" give tag0=a and tag1=b.
        for (int i = 0; i < tags.length; i++) {
            event.put("tag" + i, tags[i]);
        }
    }

    public static EventReporter create(AdRequestConfig request, Style style, String adUnitId) {
        // The start event records no task id, a time of 0 and no tags.
        return new EventReporter("start", request, style, adUnitId, null, 0);
    }

    public static EventReporter create(AdRequestConfig request, Style style, String adUnitId, long time, String... tags) {
        return new EventReporter("step", request, style, adUnitId, null, time, tags);
    }

    public static EventReporter create(AdRequestConfig request, Style style, String adUnitId, Object taskId, long time,
                                       String... tags) {
        return new EventReporter("event", request, style, adUnitId, taskId, time, tags);
    }

    public static EventReporter createFill(AdRequestConfig request, Style style, String adUnitId, Object taskId, long time,
                                           String... tags) {
        return new EventReporter("fill", request, style, adUnitId, taskId, time, tags);
    }

    public static EventReporter createReady(AdRequestConfig request, Style style, String adUnitId, Object taskId,
                                            long time, String... tags) {
        return new EventReporter("ready", request, style, adUnitId, taskId, time, tags);
    }

    public void send() {
        event.requeue();
    }
}
