/*
 * Computed once at class load: the flag is true on Android 5.0 (API 21, Lollipop) and later.
 */
package unnamed;

import android.os.Build;

/**
 * 设备是否满足广告网络SDK的要求
 */
public final class DeviceCompat {
    public static final boolean isSupportGoogle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}
