/*
 * Base lifecycle observer for analytics trackers. Every activity callback does nothing unless a
 * subclass overrides it. The shared scheduled-task handler turns task 213 into a stat entry: it
 * reuses the current stat 511 or creates one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixdemex.droid.analytic.AnalyticStrings;

/**
 * 生命周期跟踪的基类，回调默认什么都不做；会话结束的任务到期时提交前台计时
 */
public abstract class LifecycleTrackerBase implements Application.ActivityLifecycleCallbacks, Scheduler.Callback {
    protected final Analytics analytics;
    protected final TaskOwner scheduler;

    public LifecycleTrackerBase(Analytics analytics, TaskOwner scheduler) {
        this.analytics = analytics;
        this.scheduler = scheduler;
        // Runs from the base constructor, before the subclass's own field initializers, so init()
        // must not rely on subclass fields.
        init();
    }

    public abstract void init();

    /** 会话结束的任务（213）到期：前台计时（511）提交到事件队列 */
    @Override
    public void onTask(int id) {
        // Every other task id is ignored here.
        if (id == 213) {
            analytics.addStat(ManagerRegistry.getStat(511, AnalyticStrings.getString("")));
        }
    }

    public boolean isValidActivity(Activity activity) {
        // Finishing activities are rejected, so subclasses skip ones on their way out.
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
