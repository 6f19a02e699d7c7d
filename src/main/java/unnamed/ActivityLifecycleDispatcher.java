/*
 * Fans out every activity lifecycle callback to two trackers, an ActivityLifecycleTracker and a
 * PageTracker, and always calls the event tracker first and the page tracker second. Both trackers
 * are built in the constructor from one Analytics instance and one TaskOwner from
 * TaskOwner.create(), which they share. Each callback passes its activity and any Bundle to both
 * trackers unchanged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * Application.ActivityLifecycleCallbacks only exists from API 14, which this annotation declares
 * for lint.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

  private ActivityLifecycleTracker eventTracker;
  private PageTracker pageTracker;

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Every callback keeps this order: the event tracker sees each state change before the page
    // tracker does.
    eventTracker.onActivityCreated(activity, savedInstanceState);
    pageTracker.onActivityCreated(activity, savedInstanceState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    eventTracker.onActivityDestroyed(activity);
    pageTracker.onActivityDestroyed(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    eventTracker.onActivityPaused(activity);
    pageTracker.onActivityPaused(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    eventTracker.onActivityResumed(activity);
    pageTracker.onActivityResumed(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    eventTracker.onActivitySaveInstanceState(activity, outState);
    pageTracker.onActivitySaveInstanceState(activity, outState);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    eventTracker.onActivityStarted(activity);
    pageTracker.onActivityStarted(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    eventTracker.onActivityStopped(activity);
    pageTracker.onActivityStopped(activity);
  }

  /**
   * Both trackers must exist before the instance is registered, because every callback
   * dereferences them without a null check.
   */
  public ActivityLifecycleDispatcher(Analytics analytics) {
    TaskOwner owner = TaskOwner.create();
    eventTracker = new ActivityLifecycleTracker(analytics, owner);
    pageTracker = new PageTracker(analytics, owner);
  }
}
