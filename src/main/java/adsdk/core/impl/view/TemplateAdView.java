/*
 * Template ad view; it needs the ad activity as its context and keeps the given config for its
 * template settings.
 */
package adsdk.core.impl.view;

import adsdk.core.impl.base.AdActivity;
import adsdk.core.impl.model.config.AdConfig;

/**
 * 按模板显示的广告视图
 */
public class TemplateAdView extends AdContentView {
    public final AdConfig config;

    public TemplateAdView(AdActivity activity, AdConfig config) {
        super(activity);
        this.config = config;
    }
}
