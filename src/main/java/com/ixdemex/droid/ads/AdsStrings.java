/*
 * Passes text through unchanged: getString returns exactly its argument.
 */
package com.ixdemex.droid.ads;

/**
 * 隐藏字符串的解码入口
 */
public final class AdsStrings {

    public static String getString(String text) {
        return text;
    }
}
