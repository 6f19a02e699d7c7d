/*
 * Stand-in for the Chartboost SDK (an ad network), not served here. A cache of a non-empty location answers
 * "cached" on the main looper, an empty one "failed to load"; a show answers displayed then dismissed
 * (and, for a rewarded video, completed with its reward).
 */
package com.chartboost.sdk;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public final class Chartboost {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        main.post(() -> {
            if (location == null || location.isEmpty()) {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static void cacheRewardedVideo(String location) {
        main.post(() -> {
            if (location == null || location.isEmpty()) {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            } else {
                delegate.didCacheRewardedVideo(location);
            }
        });
    }

    public static void showInterstitial(String location) {
        main.post(() -> {
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
        });
    }

    public static void showRewardedVideo(String location) {
        main.post(() -> {
            delegate.didDisplayRewardedVideo(location);
            // The reward is always 1 here, whereas the real SDK passes the amount set up for the
            // location.
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didDismissRewardedVideo(location);
        });
    }
}
