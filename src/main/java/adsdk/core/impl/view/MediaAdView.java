/*
 * Ad view for video material; it adds nothing beyond the base frame.
 */
package adsdk.core.impl.view;

import android.content.Context;

/**
 * 视频素材的广告视图
 */
public class MediaAdView extends AdContentView {
    public MediaAdView(Context context) {
        super(context);
    }
}
