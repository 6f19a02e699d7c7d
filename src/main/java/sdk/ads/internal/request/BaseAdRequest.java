/*
 * A placement request that holds a loader, a payload and the last loaded ad. load passes the
 * payload to the loader, and the loader hands the ad back through dispatch, which stores it in ad.
 */
package sdk.ads.internal.request;

import android.os.Bundle;

import com.pangu.android.sdk.AdType;

/**
 * 一个广告位的请求：用加载器加载，加载到的广告挂在请求上
 */
public abstract class BaseAdRequest<A, R> {
    public enum LoadMode {DEFAULT, PAYLOAD}

    protected final String placementId;
    protected AdLoader<A, R> loader;
    protected String payload;
    public A ad;

    public BaseAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void attach(A ad) {
        this.ad = ad;
    }

    public void dispatch(A ad) {
        attach(ad);
    }

    /**
     * Does nothing until a subclass sets a loader. It always loads in PAYLOAD mode with empty
     * extras.
     */
    public void load() {
        if (loader != null) {
            loader.load(payload, new Bundle(), LoadMode.PAYLOAD);
        }
    }

    /**
     * Drops both loader and ad, so load does nothing until a new loader is assigned.
     */
    public void release() {
        loader = null;
        ad = null;
    }

    public abstract AdType getAdType();
}
