/*
 * Connection to the analytics SDK: it logs events and reads, sets and clears user properties, both
 * conditional and unconditional.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * 统计SDK的连接器
 */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    void clearConditionalUserProperty(String origin, String userPropertyName, Bundle bundle);

    int getMaxUserProperties(String origin);

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String clearEventPrefix);

    Map<String, Object> getUserProperties(boolean includeInternalUserProperties);

    void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty);

    /**
     * Mutable holder for a conditional user property's origin, name and value.
     */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
    }
}
