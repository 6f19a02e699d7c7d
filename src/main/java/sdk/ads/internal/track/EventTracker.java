package sdk.ads.internal.track;

/**
 * 广告事件的跟踪
 */
public interface EventTracker {
}
