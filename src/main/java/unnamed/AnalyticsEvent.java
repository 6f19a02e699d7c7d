/*
 * Contract for a statistics event that takes a numeric type and serializes itself to JSON for
 * reporting.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 一条可上报的统计事件
 */
public interface AnalyticsEvent {
    void setType(Integer type);

    JSONObject toJson();
}
