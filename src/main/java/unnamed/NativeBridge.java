/*
 * Static helpers the game calls for platform features. They store one string in private
 * preferences, report the active network type, open links, store pages and other apps, show a
 * short toast, and close or relaunch the app. All launches go through one private helper that adds
 * the new-task flag and logs failures instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * 游戏可调用的系统功能：保存的值、网络信息、打开链接和应用、提示、退出和重启
 */
public final class NativeBridge {
    private static final String STORE = "native_bridge";

    public static String getValue(Context context) {
        // Returns an empty string until a value has been saved.
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("value", "");
    }

    public static void setValue(Context context, String value) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString("value", value).apply();
    }

    /** 当前网络：类型名，没有网络时为空 */
    public static String getNetInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns a type name such as "WIFI" or "MOBILE" only when a network is active and
        // connected; otherwise an empty string.
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    public static boolean isSupported(Context context) {
        // Decided only by the OS API level: true on Lollipop (API 21) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static void start(Context context, Intent intent) {
        try {
            // The new-task flag allows launching from a non-activity context. Exceptions such as
            // ActivityNotFoundException are logged here instead of reaching the caller.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            DebugLogger.logError(Analytics.sdkVersion, e.toString());
        }
    }

    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openStore(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void openApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent, meaning the package is missing or has no launcher entry, makes the
        // call do nothing.
        if (launch != null) {
            start(context, launch);
        }
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void exit(Context context) {
        // Only an activity can close the task's activities; any other context makes this do
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    public static void restart(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Together with the new-task flag, CLEAR_TASK removes the old task's activities before
            // the fresh launch.
            start(context, launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        // Called even when no launch intent was found, so the app may close without restarting.
        exit(context);
    }
}
