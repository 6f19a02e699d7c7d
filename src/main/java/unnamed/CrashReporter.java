/*
 * Starts Crashlytics crash reporting through Fabric only when the needed classes can be loaded at
 * runtime, so the app still runs without that library. Each availability check probes for a class
 * by name and reports false on any Throwable. Initialization also catches every Throwable and only
 * prints it.
 */
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class CrashReporter {

    /**
     * Initiates Crash Reporting with the Provider
     */
    public void initCrashReporting(Context context) {
        try {
            if (isCrashlyticsAvailable()) {
                // Fabric's debuggable flag follows DebugLogger.isDebugEnabled(), so debug output
                // matches the app's own logging setting.
                Fabric.with(new Fabric.Builder(context).kits(new Crashlytics()).debuggable(DebugLogger.isDebugEnabled()).build());
            } else {
                isFabricAvailable();
            }
        } catch (Throwable e) {
            // Any failure, including a class missing at runtime, is only printed, and app startup
            // continues.
            e.printStackTrace();
        }
    }

    /**
     * Returns true when Class.forName finds the probed class and false when it throws anything.
     */
    public static boolean isFabricAvailable() {
        boolean isAvailable = true;
        try {
            Class.forName(com.ixdemex.droid.analytic.StringDecoder.decode(""));
        } catch (Throwable e) {
            isAvailable = false;
        }
        return isAvailable;
    }

    public static boolean isCrashlyticsAvailable() {
        boolean isAvailable = true;
        try {
            Class.forName(com.ixdemex.droid.analytic.StringDecoder.decode(""));
        } catch (Throwable e) {
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * Returns a new CrashReporter on every call.
     */
    public static synchronized CrashReporter getInstance() {
        return new CrashReporter();
    }

}
