/*
 * Passes text through unchanged; getString hands back exactly its argument.
 */
package com.ixdemex.droid.mone;

/**
 * 隐藏字符串的解码入口
 */
public final class MoneStrings {

    public static String getString(String text) {
        return text;
    }
}
