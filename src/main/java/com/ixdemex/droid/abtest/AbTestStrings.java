package com.ixdemex.droid.abtest;

/**
 * 隐藏字符串的解码入口
 */
public final class AbTestStrings {

    public static String getString(String text) {
        return text;
    }
}
