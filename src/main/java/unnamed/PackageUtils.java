/*
 * Static helpers over PackageManager that read another package's version, install status or label,
 * or tell whether this app has been updated. Each returns a fallback instead of throwing: -1, an
 * empty string, false or null for bad input or a failed lookup, and true from isAppUpdated when
 * its info can't be read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {
    public static int getVersionCode(Context context, String packageName) {
        // A null context or name, or a package that isn't found, yields -1.
        if (context == null || packageName == null) {
            return -1;
        }
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return "";
        }
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return versionName;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // An empty name counts as not installed, just like a null one.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        // The context is not checked here; a null context throws inside the try and ends up
        // returning null.
        if (packageName == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            if (info != null) {
                return packageManager.getApplicationLabel(info).toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAppUpdated(Context context) {
        return isAppUpdated(context, (PackageInfo) null);
    }

    public static boolean isAppUpdated(Context context, PackageInfo packageInfo) {
        // Falls back to looking up this app's own package when no info is passed.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (packageInfo == null) {
            // Info that can't be read is treated as updated.
            return true;
        }
        // A fresh install has equal first-install and last-update times, so only a later update
        // makes this true.
        return packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
    }
}
