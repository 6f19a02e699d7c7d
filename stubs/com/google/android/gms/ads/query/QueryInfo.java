/*
 * Stand-in for Google Mobile Ads' query info (an ad network), not served here: generating with a context answers
 * a query naming the format on the main looper; without a context it answers failure.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private static int generated;
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
                                QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                callback.onFailure("no context");
            } else {
                // Here the query is the format name plus a counter, whereas the library returns an
                // opaque signal.
                callback.onSuccess(new QueryInfo(format.name().toLowerCase() + "-" + (++generated)));
            }
        });
    }
}
