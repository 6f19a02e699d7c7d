/*
 * Stand-in for Unity Ads (an ad network), not served here: a load of a non-empty placement answers loaded on the
 * main looper, an empty one "failed to load"; a show on an Activity answers start then completed, without one
 * "show failure".
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum UnityAdsShowError {NOT_READY}

    public enum UnityAdsShowCompletionState {COMPLETED, SKIPPED}

    public enum UnityAdsLoadError {NO_FILL}

    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        main.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "no fill");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
                            IUnityAdsShowListener listener) {
        main.post(() -> {
            if (activity == null) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "no activity");
                return;
            }
            // Any placement starts and completes here, loaded or not, whereas the library fails a
            // show with NOT_READY unless it was loaded first.
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
