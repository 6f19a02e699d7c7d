/*
 * Tracks which activity is on screen. resumeActivity replaces the current page, pauseActivity
 * marks it paused, and removeActivity clears it. The last two act only when given the activity
 * that is current. current is never null, but its activity can be.
 */
package unnamed;

import android.app.Activity;

/**
 * 当前页面：最近一次恢复显示、尚未销毁的Activity
 */
public class ActivityTracker {
    public Page current = new Page(null);

    public static class Page {
        public final Activity activity;
        public boolean paused;

        Page(Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Package-private, so only code in this package can set the current page.
     */
    void resumeActivity(Activity activity) {
        current = new Page(activity);
    }

    public void pauseActivity(Activity activity) {
        if (current.activity == activity) {
            current.paused = true;
        }
    }

    public void removeActivity(Activity activity) {
        if (current.activity == activity) {
            current = new Page(null);
        }
    }
}
