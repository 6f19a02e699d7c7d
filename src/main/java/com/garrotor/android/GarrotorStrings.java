/*
 * Passes text through unchanged; getString returns the same string it receives.
 */
package com.garrotor.android;

/**
 * 隐藏字符串的解码入口
 */
public final class GarrotorStrings {

    public static String getString(String text) {
        return text;
    }
}
