/*
 * Ad slot formats, each exposing a fixed numeric code through getValue.
 */
package com.pangu.android.sdk;

/**
 * 广告位的素材格式
 */
public enum AdFormat {
    VIDEO(1), VIDEO_BANNER(2);

    private final int value;

    AdFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
