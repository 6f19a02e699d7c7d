/* Stand-in for AppLovin's string decoder (com.applovin.impl.sdk), not served here: it returns its input. */
package com.applovin.impl.sdk;

public final class c0Z449Nj {
    public static String c0Z449Nj(String text) {
        return text;
    }
}
