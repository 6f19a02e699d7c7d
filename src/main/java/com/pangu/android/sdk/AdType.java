/*
 * Kinds of ad request; only full-screen requests are defined so far.
 */
package com.pangu.android.sdk;

/**
 * 广告请求的类型
 */
public enum AdType {
    FULLSCREEN
}
