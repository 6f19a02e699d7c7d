/*
 * Holds the single process-wide EventTracker, which is created when the class loads.
 */
package sdk.ads.internal.request;

import sdk.ads.internal.track.DefaultEventTracker;
import sdk.ads.internal.track.EventTracker;

public final class SdkServices {
    private static final EventTracker tracker = new DefaultEventTracker();

    public static EventTracker getEventTracker() {
        return tracker;
    }
}
