/* Stand-in for a Pangle internal (com.bytedance.sdk.openadsdk.multipro.d): saves a value into a named preferences file. */
package com.bytedance.sdk.openadsdk.multipro.d;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.o;

public final class a_2 {
    public static void a(String name, String key, String value) {
        o.a().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
