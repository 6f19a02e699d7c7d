/*
 * Static helpers that read package and storage information from the platform. Every method catches
 * any Throwable and returns a fallback instead of propagating it: 0 for the version code, null for
 * the application, and an empty string for each path or name. String results are trimmed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

public class AppEnvUtils {

    /**
     * Reads versionCode from the package info of the app's own package, and returns 0 if the
     * lookup fails.
     */
    public static int getVersionCode(Context context) {
        int targetApiVersionCode = 0;

        try {
            targetApiVersionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Throwable ignored) {}

        return targetApiVersionCode;
    }

    public static String getExternalStoragePath() {
        String storagePath = null;

        try {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Throwable ignored) {}

        // Gives an empty string when the storage directory cannot be read.
        return (storagePath == null) ? "" : storagePath.trim();
    }

    public static String getDataDirectoryPath() {
        String dataPath = null;

        try {
            dataPath = Environment.getDataDirectory().getPath();
        } catch (Throwable ignored) {}

        return (dataPath == null) ? "" : dataPath.trim();
    }

    public static String getFilesDirPath(Context context) {
        String filePath = "";

        try {
            filePath = context.getFilesDir().getAbsolutePath();
        } catch (Throwable ignored) {}

        return (filePath == null) ? "" : filePath.trim();
    }

    public static String getSourceDirPath(Context context) {
        String dirPath = "";

        try {
            // sourceDir is the path of the installed package file for this app.
            dirPath = context.getApplicationInfo().sourceDir;
        } catch (Throwable ignored) {}

        return (dirPath == null) ? "" : dirPath.trim();
    }

    /** 获取当前进程的Application对象 */
    @SuppressLint("PrivateApi")
    public static Application getCurrentApplication() {
        Application application = null;

        try {
            // Looks up the hidden ActivityThread class by reflection and invokes its static
            // currentApplication, which is why the invoke target is null. Any reflection failure
            // leaves the result null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            application = (Application) activityThread.getMethod(
                    "currentApplication").invoke(null, (Object[]) null);
        } catch (Throwable ignored) {}

        return application;
    }

    public static String getPackageName(Context context) {
        String packageName = "";

        try {
            packageName = context.getPackageName();
        } catch (Throwable ignored) {}

        return (packageName == null) ? "" : packageName.trim();
    }
}
