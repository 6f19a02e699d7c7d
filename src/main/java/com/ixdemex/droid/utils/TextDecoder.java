package com.ixdemex.droid.utils;

/**
 * 隐藏字符串的解码入口
 */
public final class TextDecoder {

    public static String decode(String text) {
        return text;
    }
}
