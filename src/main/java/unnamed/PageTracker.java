/*
 * Records each resumed activity as the current page in the shared activity tracker.
 */
package unnamed;

import android.app.Activity;

/**
 * 跟踪当前显示的页面（Activity）
 */
public class PageTracker extends LifecycleTrackerBase {

    public PageTracker(Analytics analytics, TaskOwner scheduler) {
        super(analytics, scheduler);
    }

    @Override
    public void init() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Finishing or null activities are not recorded.
        if (isValidActivity(activity)) {
            ManagerRegistry.getActivityTracker().resumeActivity(activity);
        }
    }
}
