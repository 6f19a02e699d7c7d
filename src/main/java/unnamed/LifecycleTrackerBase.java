package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 生命周期跟踪的基类，回调默认什么都不做
 */
public abstract class LifecycleTrackerBase implements Application.ActivityLifecycleCallbacks, Scheduler.Callback {
    protected final Analytics analytics;
    protected final TaskOwner scheduler;

    public LifecycleTrackerBase(Analytics analytics, TaskOwner scheduler) {
        this.analytics = analytics;
        this.scheduler = scheduler;
        init();
    }

    public abstract void init();

    public boolean isValidActivity(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
