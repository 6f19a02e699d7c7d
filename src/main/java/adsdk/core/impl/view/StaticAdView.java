/*
 * Ad view for image material; it adds nothing beyond the base frame.
 */
package adsdk.core.impl.view;

import android.content.Context;

/**
 * 图片素材的广告视图
 */
public class StaticAdView extends AdContentView {
    public StaticAdView(Context context) {
        super(context);
    }
}
