/* Stand-in for a Pangle internal (com.bytedance.sdk.openadsdk.core): reads values that a_2 saved, one preferences file "name_<key>" per key. */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public String b(String key, String defValue) {
        return context.getSharedPreferences("name_" + key, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
