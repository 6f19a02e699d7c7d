/*
 * Logs each click with its parameters. Once Analytics is initialised, it also records the click as
 * an event, copying every extra in as a string value.
 */
package sdk.ads.internal.track;

import android.os.Bundle;

import unnamed.Analytics;
import unnamed.CachedAd;

/**
 * 把广告点击记为统计事件
 */
public class DefaultEventTracker implements EventTracker {

    public void trackClick(String adId, Bundle params) {
        SdkLogger.DEFAULT.log("click " + adId + " " + params);
        // The log line is still written when Analytics is not yet initialised; only the event is
        // skipped.
        if (Analytics.get() == null) {
            return;
        }
        CachedAd event = Analytics.get().newClickEvent(adId);
        for (String key : params.keySet()) {
            // String.valueOf turns a null extra into the text null.
            event.put(key, String.valueOf(params.get(key)));
        }
        event.requeue();
    }
}
