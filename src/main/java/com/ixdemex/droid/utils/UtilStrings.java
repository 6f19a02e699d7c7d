package com.ixdemex.droid.utils;

/**
 * 隐藏字符串的解码入口
 */
public final class UtilStrings {

    public static String getString(String text) {
        return text;
    }
}
