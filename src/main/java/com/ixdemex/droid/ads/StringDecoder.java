/*
 * Passes text through unchanged; decode returns the same string it receives.
 */
package com.ixdemex.droid.ads;

/**
 * 隐藏字符串的解码入口
 */
public final class StringDecoder {

    public static String decode(String text) {
        return text;
    }
}
