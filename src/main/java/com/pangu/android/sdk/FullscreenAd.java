/*
 * Immutable pairing of a placement id with the content returned for it; FullscreenAdLoader builds
 * one for each load.
 */
package com.pangu.android.sdk;

/**
 * 加载到的全屏广告：广告位和竞价返回的内容
 */
public class FullscreenAd {
    public final String placementId;
    public final String payload;

    public FullscreenAd(String placementId, String payload) {
        this.placementId = placementId;
        this.payload = payload;
    }
}
