/*
 * Keeps one shared AdSdkGate whose first init call records the start time and context, then starts
 * each of three ad SDK initializers whose marker class can be loaded. Presence is tested with
 * Class.forName on a name from FromStrings, so an SDK absent from the build is skipped instead of
 * failing. The static initialized flag turns later init calls into no-ops.
 */
package unnamed;

import android.content.Context;

import com.ixdemex.droid.from.FromStrings;

public class AdSdkGate {
    private static AdSdkGate instance;
    private Context context;
    private long initTime;
    private static boolean initialized;

    static {
        FromStrings.getString("");
        initialized = false;
    }

    private AdSdkGate() {
    }

    /**
     * The initializers run in the order third, second, first. The flag is set only after all of
     * them and prepare return, so if one throws, the gate stays uninitialized and a later call
     * starts over.
     */
    public void init(Context context) {
        if (!initialized) {
            this.initTime = System.currentTimeMillis();
            this.context = context;
            if (isThirdSdkPresent()) {
                ThirdSdkInitializer.getInstance().init(context);
            }
            if (isSecondSdkPresent()) {
                SecondSdkInitializer.getInstance().init(context);
            }
            if (isFirstSdkPresent()) {
                FirstSdkInitializer.getInstance().init(context);
            }
            prepare(context);
            initialized = true;
        }
    }

    private static void prepare(Context context) {
    }

    public static String readConfigString() {
        String result = FromStrings.getString("");
        try {
            return FromStrings.getString("");
        } catch (Throwable th) {
            return result;
        }
    }

    public static AdSdkGate getInstance() {
        if (instance == null) {
            instance = new AdSdkGate();
        }
        return instance;
    }

    /**
     * Any Throwable, such as ClassNotFoundException or a linkage error, yields false.
     */
    public static boolean isFirstSdkPresent() {
        try {
            Class.forName(FromStrings.getString(""));
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isSecondSdkPresent() {
        try {
            Class.forName(FromStrings.getString(""));
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isThirdSdkPresent() {
        try {
            Class.forName(FromStrings.getString(""));
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public long getInitTime() {
        return this.initTime;
    }

    public Context getContext() {
        return this.context;
    }
}
