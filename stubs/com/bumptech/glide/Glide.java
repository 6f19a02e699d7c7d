/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static c9630 with(Context context) {
        return new c9630(context);
    }
}
