/*
 * Picks a session mode from launch timestamps kept in a preferences store. getCurrentMode returns
 * 0 on the first call of a new day, recording that day's launch time. It also returns 0 once
 * recordLaunch has run today. Otherwise it returns 1 or 2 by comparing the stored launch count
 * with a threshold. recordLaunch stamps the first-launch time and increments the count, so later
 * getCurrentMode calls that day return 0.
 */
package unnamed;

import android.content.Context;

import com.garrotor.android.StringDecoder;

public class SessionStateManager {

  public static final String TAG = StringDecoder.decode("");

  static {
    StringDecoder.decode("");
  }

  private static final String KEY_LAST_LAUNCH = StringDecoder.decode("");

  private static final String KEY_FIRST_LAUNCH = StringDecoder.decode("");

  private static final String KEY_LAUNCH_COUNT = StringDecoder.decode("");

  int state = 0;

  Context context;

  private long now() {
    return System.currentTimeMillis();
  }

  TypedPrefsStore prefs;

  public SessionStateManager(Context context) {
    this.context = context;

    prefs = PrefsProvider.getPrefs(context, StringDecoder.decode(""));
  }

  public int getCurrentMode() {
    //1. did we already recorded an app launch today?
    long lastSessionDate = prefs.getLong(KEY_LAST_LAUNCH, 0);

    DebugLogger.logDebug(TAG, StringDecoder.decode("") + TimeFormatter.formatTime(lastSessionDate));

    // A missing key reads as 0, which is not today, so the very first call returns 0.
    if (!TimeFormatter.isToday(lastSessionDate)) {
      DebugLogger.logDebug(TAG, StringDecoder.decode(""));
      state = 0;
      prefs.putLong(KEY_LAST_LAUNCH, now());
    } else {
      //first time we launched in this session - decide new mode on that session's first launch time
      long currentSessionDate = prefs.getLong(KEY_FIRST_LAUNCH, 0);

      DebugLogger.logDebug(TAG, StringDecoder.decode("") + TimeFormatter.formatTime(currentSessionDate));

      if (TimeFormatter.isToday(currentSessionDate)) {
        state = 0;
        DebugLogger.logDebug(TAG, StringDecoder.decode(""));
      } else {
        int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0);
        DebugLogger.logDebug(TAG, StringDecoder.decode("") + launchCount);

        // The threshold is 1 unless getTimeoutValue() is exactly 50; then it is 2 when the reward
        // manager is ready and 3 otherwise. For example, a count of 2 with value 50 and not ready
        // gives state 2.
        int launchThreshold = AdConfigManager.getInstance().getTimeoutValue() == 50 ? (RewardManager.getInstance().isReady() ? 2 : 3) : 1;
        if (launchCount >= launchThreshold) {
          state = 1;
        } else {
          state = 2;
        }

        DebugLogger.logDebug(TAG, StringDecoder.decode("") + state);
      }
    }

    return state;
  }

  /**
   * No code here resets the count, so it keeps growing across days.
   */
  public void recordLaunch() {
    prefs.putLong(KEY_FIRST_LAUNCH, now());
    int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0);
    launchCount++;
    prefs.putInt(KEY_LAUNCH_COUNT, launchCount);
  }
}
