/*
 * Holds five public static strings that the static initializer fills from StringDecoder once, when
 * the class first loads.
 */
package com.garrotor.core.share.data;

import com.garrotor.android.StringDecoder;

public class KeyConstants {
    public static String keyServer;
    public static String keyTitle;
    public static String keyText;
    public static String keySbtn;
    public static String keyGbtn;

    static {
        // The results of these four calls are discarded; only the five assignments below set
        // fields.
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        keyServer = StringDecoder.decode("");
        keyTitle = StringDecoder.decode("");
        keyText = StringDecoder.decode("");
        keySbtn = StringDecoder.decode("");
        keyGbtn = StringDecoder.decode("");
    }

    /**
     * All fields are static, so an instance adds nothing.
     */
    public KeyConstants() {
    }
}
