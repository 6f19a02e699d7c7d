/* Stand-in for a Pangle internal (com.bytedance.sdk.openadsdk.core): the SDK's application context and its data-collection switches. */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class o {
    private static final o settings = new o();

    public static o h() {
        return settings;
    }

    /** Whether the SDK may read the given device value. */
    public boolean o(String key) {
        return true;
    }

    public static Context a() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
