/*
 * Routes each string through one shared StringCipher instance, always passing the same fixed
 * second argument.
 */
package com.calnevia.android;

import unnamed.StringCipher;

public final class TextDecoder {

    private static final StringCipher decoder = new StringCipher();

    public static String decode(String text) {
        return decoder.decode(text, "pure");
    }

}
