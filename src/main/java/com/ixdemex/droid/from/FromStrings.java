/*
 * Passes text through unchanged: getString returns the same string it receives.
 */
package com.ixdemex.droid.from;

/**
 * 隐藏字符串的解码入口
 */
public final class FromStrings {

    public static String getString(String text) {
        return text;
    }
}
