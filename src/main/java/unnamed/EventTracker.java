/*
 * Static helpers that take an event listener, optionally with cross data, a flag, a success flag
 * and code, or a parameter map. Every body shown is empty, so each call returns without doing
 * anything.
 */
package unnamed;

import com.garrotor.core.share.data.CrossData;

import java.util.Map;

public final class EventTracker {
    public static void sendEvent(FissionEventListener event) {
    }
    public static void sendEventWithData(FissionEventListener event, CrossData cross) {
    }
    public static void sendEventWithFlag(FissionEventListener event, boolean enabled) {
    }
    public static void sendEventWithFlagAndCode(FissionEventListener event, boolean success, int code, String code_str) {
    }
    public static void sendEventWithParams(FissionEventListener event, Map params) {
    }
}
