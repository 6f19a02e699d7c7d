/* Stand-in for Google Play services / Firebase (not served here): only the members this SDK calls. */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import unnamed.AnalyticsConnector.ConditionalUserProperty;

/** Checks of origins, event names and user properties. */
public final class Ax6105 {
    private static final String[] RESERVED = {"firebase_", "google_", "ga_"};

    /** Whether the origin may log. */
    public static boolean fs7c5ui6(String origin) {
        return origin != null && !origin.isEmpty() && !"fiam".equals(origin);
    }

    /** Whether the event name is allowed. */
    public static boolean fs7c5ui6(String name, Bundle params) {
        if (name == null || name.isEmpty() || name.length() > 40) {
            return false;
        }
        for (String prefix : RESERVED) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the origin may log this event. */
    public static boolean Ax6105(String origin, String name, Bundle params) {
        return !"_cmp".equals(name) || "fcm".equals(origin);
    }

    /** Marks the parameters with their origin. */
    public static void fs7c5ui6(String origin, String name, Bundle params) {
        params.putString("_o", origin);
    }

    public static ConditionalUserProperty fs7c5ui6(Bundle bundle) {
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.get("value");
        return property;
    }

    /** Whether the property can be set. */
    public static boolean Ax6105(ConditionalUserProperty property) {
        return property != null && fs7c5ui6(property.origin) && fs7c5ui6(property.name, null);
    }

    public static Bundle fs7c5ui6(ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        if (property.value != null) {
            bundle.putString("value", String.valueOf(property.value));
        }
        return bundle;
    }
}
