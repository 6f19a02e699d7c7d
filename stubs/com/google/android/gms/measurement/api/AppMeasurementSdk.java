/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps what is logged in memory, as the measurement service would receive it. */
public class AppMeasurementSdk {
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Bundle> conditional = new HashMap<>();
    private boolean collectionEnabled = true;

    /** Sets whether data collection is enabled. */
    public void zza(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle event = new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
    }

    /** The events logged so far. */
    public List<Bundle> getLoggedEvents() {
        return events;
    }

    public void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        conditional.remove(name);
    }

    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public List<Bundle> getConditionalUserProperties(String origin, String clearEventPrefix) {
        List<Bundle> list = new ArrayList<>();
        for (Bundle bundle : conditional.values()) {
            if (origin == null || origin.equals(bundle.getString("origin"))) {
                list.add(bundle);
            }
        }
        return list;
    }

    public Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        // All three arguments are ignored here, whereas the library filters by origin and name
        // prefix and includes internal properties only when asked.
        Map<String, Object> properties = new HashMap<>();
        for (Bundle bundle : conditional.values()) {
            properties.put(bundle.getString("name"), bundle.get("value"));
        }
        return properties;
    }

    public void setConditionalUserProperty(Bundle bundle) {
        conditional.put(bundle.getString("name"), bundle);
    }
}
