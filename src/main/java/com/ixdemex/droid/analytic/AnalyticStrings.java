/*
 * Passes text through unchanged: getString hands back exactly its argument.
 */
package com.ixdemex.droid.analytic;

/**
 * 隐藏字符串的解码入口
 */
public final class AnalyticStrings {

    public static String getString(String text) {
        return text;
    }
}
