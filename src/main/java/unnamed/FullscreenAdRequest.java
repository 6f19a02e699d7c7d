/*
 * Represents a request for a fullscreen ad. It builds its own loader from the placement string and
 * activity. On load, an empty payload goes straight to that loader, and every other case goes to
 * the base request.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pangu.android.sdk.AdType;
import com.pangu.android.sdk.FullscreenAd;

import sdk.ads.internal.request.AdLoader;
import sdk.ads.internal.request.BaseAdRequest;
import sdk.ads.internal.request.FullscreenAdLoader;

public class FullscreenAdRequest extends BaseAdRequest<FullscreenAd, FullscreenAdRequest> {

    public FullscreenAdRequest(String str, Activity activity) {
        super(str);
        // The loader is created here, with this request passed in, so load can use it right after
        // construction.
        loader = new FullscreenAdLoader(str, activity, this);
    }

    public void attach(FullscreenAd fullscreenAd) {
        super.attach(fullscreenAd);
    }

    @Override
    public void load() {
        // Without a payload the request goes straight to the loader.
        if (TextUtils.isEmpty(payload)) {
            // A local copy makes the null check and the load call use the same reference.
            AdLoader<FullscreenAd, FullscreenAdRequest> adLoader = loader;
            if (adLoader != null) {
                adLoader.load(payload, new Bundle(), LoadMode.DEFAULT);
                return;
            }
        }
        // This is reached when the payload is non-empty or no loader exists.
        super.load();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public AdType getAdType() {
        return AdType.FULLSCREEN;
    }

    public void dispatch(FullscreenAd fullscreenAdData) {
        super.dispatch(fullscreenAdData);
    }
}
