/*
 * Counts started activities to tell when the app enters and leaves the foreground. The first valid
 * resume after a start marks the app as in the foreground, starts stat timer 511 and cancels
 * scheduler task 213. The last stop stops that timer and schedules task 213 with this tracker. A
 * day of month kept in preferences resets the timer when the day changes. A stop caused by a
 * configuration change sets a flag so that the matching start is not counted twice.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

import com.ixdemex.droid.analytic.AnalyticStrings;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Activity lifecycle callbacks that count started activities across the
 * application and time the foreground session.
 */
@TargetApi(14)
class ActivityLifecycleTracker extends LifecycleTrackerBase {
	private int startedCount = 0;
	/**
	 * Indicates if the next onStart must be skipped because of a configuration
	 * change.
	 */
	private boolean skipNextStart = false;
	
	/**
	 * Set by onActivityStarted while the app is not in the foreground, and used up by the next
	 * valid resume.
	 */
	private boolean resumePending = false;
	
	private boolean inForeground = false;
	
	/**
	 * Calendar.DATE runs from 1 to 31, so the default of 0 makes the first day check after a fresh
	 * install reset the timer.
	 */
	private int lastDay = ManagerRegistry.getInstance().getPrefs().getInt(
			AnalyticStrings.getString(""), 0);
	
	ActivityLifecycleTracker(Analytics analytics, TaskOwner scheduler) {
		super(analytics, scheduler);
	}

	@Override
	public void init() {
		
	}
	
	/**
	 * Looks up stat 511 and creates it when the lookup returns null.
	 */
	private AnalyticStat getTimer(){
		AnalyticStat stat = ManagerRegistry.findStat(511, AnalyticStrings.getString(""));
		return stat == null ? ManagerRegistry.newStat(511, AnalyticStrings.getString("")) : stat;
	}
	
	/**
	 * Only the day of the month is compared, so 5 March and 5 April count as the same day. The new
	 * day is written with a blocking commit.
	 */
	private void checkDayChange() {
		String timezone = AnalyticStrings.getString("");
		Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(timezone));
		calendar.setTimeInMillis(System.currentTimeMillis());
		int day = calendar.get(Calendar.DATE);
		if (day != lastDay) {
			ManagerRegistry.getStat(511, AnalyticStrings.getString("")).reset();
			lastDay = day;
			ManagerRegistry.getInstance().getPrefs().edit().putInt(AnalyticStrings.getString(""), day).commit();
		}
	}
	@Override
	public void onActivityDestroyed(Activity activity) {
		ManagerRegistry.getActivityTracker().removeActivity(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		ManagerRegistry.getActivityTracker().pauseActivity(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Starts the foreground timer and cancels task 213, which the last stop scheduled.
		if(resumePending && isValidActivity(activity)){
			inForeground = true;
			getTimer().start();
			scheduler.cancel(213);
			checkDayChange();
		}
		// Clears the flag once in the foreground, so later resumes do not restart the timer.
		if(inForeground){
			resumePending = false;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if(startedCount == 0 || !inForeground){
			resumePending = true;
		}
		// The stop before a configuration change did not decrement, so this start is not counted
		// either. For example, with a count of 1, a rotation leaves it at 1.
		if (skipNextStart) {
            skipNextStart = false;
            return;
        }
        // Clamps a negative count, left by unmatched stops, to 0 before incrementing.
        startedCount = (startedCount < 0 ? 0 : startedCount);
        startedCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (activity.isChangingConfigurations()) {
			skipNextStart = true;
			return;
		}
		startedCount--;
		// When the last started activity stops, the session ends.
		if(startedCount == 0){
			inForeground = false;
			getTimer().stop();
			scheduler.schedule(213, this);
		}
	}
}
