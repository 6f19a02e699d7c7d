/*
 * Two static switches for experiments. setEnabled stores its flag, forwards it to AbTestManager
 * and schedules a flush. setLoggingEnabled alone gates the log methods, which join their arguments
 * with no separator under one tag.
 */
package com.ixdemex.android.experiment;

import android.util.Log;

import com.ixdemex.droid.abtest.AbTestStrings;

import java.util.concurrent.atomic.AtomicBoolean;

public class AbTestLogger {

    public static final String TAG = AbTestStrings.getString("");
    private static AtomicBoolean enabled = new AtomicBoolean(false);
    private static AtomicBoolean loggingEnabled = new AtomicBoolean(false);

    public static void setEnabled(boolean enable) {
        enabled.set(enable);
        if (enable) {
            // This warning appears only if logging is already on, because logWarn checks
            // loggingEnabled, not enabled.
            logWarn(AbTestStrings.getString(""));
        }
        AbTestManager.getInstance().setEnabled(enable);
        AbTestManager.getInstance().scheduleFlush();
    }

    public static void logError(String... strings) {
        if (!isLoggingEnabled()) {
            return;
        }
        // Arguments are joined as they are, so logError("a", "b") writes "ab".
        StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            sb.append(string);
        }
        Log.e(TAG, sb.toString());
    }

    public static void logWarn(String... strings) {
        if (!isLoggingEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            sb.append(string);
        }
        Log.w(TAG, sb.toString());
    }

    /**
     * Enabling logs a notice right after the flag is set, so the notice is always printed.
     */
    public static void setLoggingEnabled(boolean enable) {
        loggingEnabled.set(enable);
        if (enable) {
            logWarn(AbTestStrings.getString(""));
        }
    }

    public static void logDebug(String... strings) {
        if (!isLoggingEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String string : strings) {
            sb.append(string);
        }
        Log.d(TAG, sb.toString());
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled.get();
    }
}
