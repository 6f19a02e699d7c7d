/*
 * Static logging helpers that write to android.util.Log only while a debug flag from BuildFlags is
 * on. Every call goes through isDebugEnabled, which re-reads the flag whenever the BuildFlags
 * version differs from the cached one.
 */
package unnamed;

import android.util.Log;

import com.ixdemex.droid.utils.UtilStrings;

/**
 * Wrapper class for logging in debug mode.
 * The debug flag is read again whenever the flags version changes.
 */
public class DebugLogger {

    /**
     * Read when the class loads. If no context existed then, BuildFlags returns empty flags with
     * version 0, so logging starts off until the version changes.
     */
    private static boolean debugEnabled = BuildFlags.isEnabled(UtilStrings.getString(""));
    private static int cachedFlagsVersion = BuildFlags.getVersion();

    static {
        UtilStrings.getString("");
    }

    public static void logError(String tag) {
        if (isDebugEnabled()) {
            Log.e(tag, " ");
        }
    }

    public static void logError(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }

    /**
     * args[0] is the tag and the rest are joined without separators, so ("T", "a", "b") logs "ab"
     * under tag "T". At least one argument is required, or reading args[0] throws.
     */
    public static void logError(String... args) {
        if (isDebugEnabled()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < args.length; ++i) {
                builder.append(args[i]);
            }
            Log.e(args[0], builder.toString());
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void logInfo(String... args) {
        if (isDebugEnabled()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < args.length; ++i) {
                builder.append(args[i]);
            }
            Log.i(args[0], builder.toString());
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void logDebug(String tag) {
        if (isDebugEnabled()) {
            Log.d(tag, " ");
        }
    }

    public static void logDebug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logs at error level despite the name, as do both overloads taking a Throwable.
     */
    public static void logDebug(String tag, String msg, Throwable exception) {
        if (isDebugEnabled()) {
            Log.e(tag, msg, exception);
        }
    }

    public static void logDebug(String tag, Throwable exception) {
        if (isDebugEnabled()) {
            Log.e(tag, " ", exception);
        }
    }

    /**
     * The tag comes from args[0].toString(), and the other values are appended through
     * StringBuilder, so ("T", 1, null) logs "1null".
     */
    public static void logDebug(Object... args) {
        if (isDebugEnabled()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < args.length; ++i) {
                builder.append(args[i]);
            }
            Log.d(args[0].toString(), builder.toString());
        }
    }

    public static void logDebug(String... args) {
        if (isDebugEnabled()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < args.length; ++i) {
                builder.append(args[i]);
            }
            Log.d(args[0], builder.toString());
        }
    }

    public static boolean isDebugEnabled() {
        // Example: if the class loaded while the version was 0, then once BuildFlags caches flags
        // the version becomes 1, so the next call re-reads the flag and stores 1.
        if (cachedFlagsVersion != BuildFlags.getVersion()) {
            cachedFlagsVersion = BuildFlags.getVersion();
            debugEnabled = BuildFlags.isEnabled(UtilStrings.getString(""));
        }
        return debugEnabled;
    }

    public static void logWarning(String tag, String message) {
        if (isDebugEnabled()) {
            Log.w(tag, message);
        }
    }
}
