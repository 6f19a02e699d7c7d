/* Stand-in for Glide (com.bumptech.glide), which is not served here: only the members this SDK calls. */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
