/*
 * Loader that finishes synchronously. It wraps the given payload and its own placement id in a
 * FullscreenAd and dispatches it to its request; the activity, extras and mode are not used.
 */
package sdk.ads.internal.request;

import android.app.Activity;
import android.os.Bundle;

import com.pangu.android.sdk.FullscreenAd;

import unnamed.FullscreenAdRequest;

/**
 * 全屏广告的加载器：加载到的广告交给请求
 */
public class FullscreenAdLoader implements AdLoader<FullscreenAd, FullscreenAdRequest> {
    private final String placementId;
    private final FullscreenAdRequest request;

    public FullscreenAdLoader(String placementId, Activity activity, FullscreenAdRequest request) {
        this.placementId = placementId;
        this.request = request;
    }

    @Override
    public void load(String payload, Bundle extras, BaseAdRequest.LoadMode mode) {
        // The request receives the ad on the calling thread, before load returns.
        request.dispatch(new FullscreenAd(placementId, payload));
    }
}
