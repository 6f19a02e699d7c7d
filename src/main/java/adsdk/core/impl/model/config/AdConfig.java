/*
 * Display settings for an ad; templateType stays 0 when it is not set.
 */
package adsdk.core.impl.model.config;

/**
 * 广告的展示配置：模板类型
 */
public class AdConfig {
    public int templateType;
}
