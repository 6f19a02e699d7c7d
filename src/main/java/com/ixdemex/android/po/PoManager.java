/*
 * Module switch read from a build flag; isLoaded reports the same value as isEnabled.
 */
package com.ixdemex.android.po;

import com.ixdemex.droid.ads.AdsStrings;

import unnamed.BuildFlags;

/**
 * 可选模块的开关，由构建开关决定
 */
public final class PoManager {

    public static boolean isEnabled() {
        return BuildFlags.isEnabled(AdsStrings.getString(""));
    }

    public static boolean isLoaded() {
        return isEnabled();
    }
}
