/*
 * Counts started activities to tell whether the app is in the foreground. start() seeds the count
 * and registers for lifecycle callbacks; after that, each started activity adds one and each
 * stopped activity removes one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 跟踪应用是否在前台；从一个可见的Activity开始跟踪
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares one count. Volatile makes the latest write visible to
     * isInForeground on any thread.
     */
    private static volatile int started;
    private final Application application;

    public ForegroundTracker(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static boolean isInForeground() {
        return started > 0;
    }

    public void start() {
        // Seeded at 1 because the calling activity is already visible and will not report
        // onActivityStarted again.
        started = 1;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void stop() {
        application.unregisterActivityLifecycleCallbacks(this);
        started = 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so an extra stop event cannot drive the count negative.
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
