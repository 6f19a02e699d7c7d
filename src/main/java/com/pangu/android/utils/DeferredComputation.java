/*
 * Thin helpers for checking empty text and making sure a directory exists.
 */
package com.pangu.android.utils;

import android.text.TextUtils;

import java.io.File;

public final class DeferredComputation {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean makeDirs(String dir) {
        File file = new File(dir);
        // True when the path is already a directory or was created along with any missing parents;
        // false if creation fails.
        return file.isDirectory() || file.mkdirs();
    }
}
