package adsdk.core.impl.view;

/**
 * 广告的来源
 */
public class AdSource {
}
