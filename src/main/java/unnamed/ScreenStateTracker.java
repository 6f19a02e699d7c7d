/*
 * Holds a StateListener and a Scheduler, and reports whether the screen is on by querying
 * PowerManager. All of the activity lifecycle callbacks it implements are empty, so screen state
 * is read only on demand through isScreenOn.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import sdk.ads.core.monitor.StateListener;

/**
 * A utility to trace screen state.
 */
@TargetApi(14)
public class ScreenStateTracker implements Application.ActivityLifecycleCallbacks, Scheduler.Callback {
    public StateListener listener;
    public Scheduler scheduler;

    public ScreenStateTracker(StateListener listener, Scheduler scheduler) {
        this.listener = listener;
        this.scheduler = scheduler;
    }

    /**
     * Returns true while the screen is on.
     */
    public boolean isScreenOn(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is treated as the screen being off.
        if (manager == null) {
            return false;
        }
        // From API 20 (KITKAT_WATCH) isInteractive is used; older releases fall back to
        // isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return manager.isInteractive();
        } else {
            return manager.isScreenOn();
        }
    }

    /**
     * Registering this class as lifecycle callbacks triggers no work, since each callback body is
     * empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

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

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
