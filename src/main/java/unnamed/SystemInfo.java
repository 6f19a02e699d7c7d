package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 系统信息和用户标识
 */
public final class SystemInfo {

    public static String getInfo(Context context) {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; " + Locale.getDefault().toLanguageTag()
                + "; " + context.getPackageName();
    }

    public static String getUserId(Context context) {
        return DeviceIdHelper.getId();
    }
}
