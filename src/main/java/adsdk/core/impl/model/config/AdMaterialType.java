/*
 * Ad material kinds, where each value equals its ordinal plus one.
 */
package adsdk.core.impl.model.config;

/**
 * 广告素材的类型
 */
public enum AdMaterialType {
    STATIC(1), MEDIA(2), TEMPLATE(3);

    public final int value;

    AdMaterialType(int value) {
        this.value = value;
    }
}
