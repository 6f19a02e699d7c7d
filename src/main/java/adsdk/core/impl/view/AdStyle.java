package adsdk.core.impl.view;

/**
 * 广告的样式
 */
public class AdStyle {
}
