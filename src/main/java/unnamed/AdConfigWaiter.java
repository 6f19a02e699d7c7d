/*
 * Singleton that waits, once per preferences store, for a remote experiment config and records how
 * the wait ended as a numeric code. load shows an offline dialog if needed and reads the request
 * id. It then either finishes at once (code 0 if already waited, 1 if offline), or starts a
 * 15-second timeout and fetches the config with this object as the callback. onResult cancels the
 * timeout, then either finishes with code 4 or schedules message 100, whose handler finishes with
 * 3 or 5. Every positive code is tracked as an event together with the elapsed seconds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.tools.activity.OfflineDialog;

/**
 * Waits for the remote ad config and records how the wait ended.
 */
public class AdConfigWaiter implements ResultCallback {
    public static final String TAG = StringSource.getString("");

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile AdConfigWaiter instance = null;

    public TypedPrefsStore prefs;
    public Context context;
    /**
     * Set by load; ensureReasonableAmountOfSeconds measures elapsed time from here.
     */
    public long  startTimeMillis;
    /**
     * Experiment id to fetch, read from AbTestManager in load.
     */
    public int   requestId;
    public boolean finished;

    /**
     * Created on the thread that first calls getInstance, which must have a Looper; load replaces
     * it.
     */
    public Handler handler = new Handler();

    public static final String SHOWN_KEY = StringSource.getString("");
    public static final String AD_RESULT_KEY = StringSource.getString("");
    public static final String RETRY_EVENT;
    public static final String PARAM_KEY;
    public static final String PARAM_VALUE;

    static {
        StringSource.getString("");
        RETRY_EVENT = StringSource.getString("");
        PARAM_KEY = StringSource.getString("");
        PARAM_VALUE = StringSource.getString("");
    }

    public static AdConfigWaiter getInstance() {
        if (instance == null) {
            synchronized (AdConfigWaiter.class) {
                if (instance == null) {
                    instance = new AdConfigWaiter();
                }
            }
        }
        return instance;
    }

    /**
     * Seconds since load plus one, capped at maxSeconds. Example: 3.4 s elapsed gives 3 + 1 = 4;
     * with a cap of 5, 9 s elapsed gives 5.
     */
    public final int ensureReasonableAmountOfSeconds(int maxSeconds) {
        int seconds = (int) Math.abs(System.currentTimeMillis() - startTimeMillis) / 1000 + 1;
        return Math.min(seconds, maxSeconds);
    }

    public void load(final Activity context) {
        // The dialog appears whenever the device is offline, even when the wait is then skipped.
        showOfflineDialog(context);
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(TAG, StringSource.getString(""));
        }
        requestId = AbTestManager.getInstance().getIntValue(StringSource.getString(""));

        // A negative id returns without calling finish, so finished is left as it was.
        if (requestId < 0) {
            DebugLogger.logWarning(TAG, StringSource.getString(""));
            return;
        }
        // The application context is kept so the singleton does not hold on to the activity.
        this.context = context.getApplicationContext();
        this.prefs = PrefsProvider.getPrefs(this.context);
        startTimeMillis = System.currentTimeMillis();
        finished = false;

        // The flag is set before waiting, so only the first load for this store waits. Later loads
        // finish with code 0, which is not tracked.
        if (prefs.getBoolean(SHOWN_KEY, false)) {
            finish(0);
            return;
        }
        prefs.putBoolean(SHOWN_KEY, true);
        // Records the start of the wait as a bare event with no parameters.
        trackEvent(AD_RESULT_KEY, "",  "");

        // Offline: finish with code 1 instead of fetching.
        if (!NetworkUtil.isNetworkAvailable(this.context)) {
            finish(1);
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logDebug(TAG, StringSource.getString("") + ensureReasonableAmountOfSeconds(100));
            }
            return;
        }

        // A new handler for each load, bound to the calling thread's looper. Message 99 is the
        // 15-second timeout and finishes with code 2. Message 100 is the delayed finish scheduled
        // by onResult: code 3 if the SDK settings are disabled, 5 if enabled.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 99:
                        trackEvent(StringSource.getString(""), String.valueOf(2), ensureReasonableAmountOfSeconds(5) + "");
                        finish(2);
                        if (DebugLogger.isDebugEnabled()) {
                            DebugLogger.logDebug(StringSource.getString(""),
                                    StringSource.getString("") + ensureReasonableAmountOfSeconds(100) + "");
                        }
                        break;

                    case 100:
                        if (!AdSdk.getSettings(AdConfigWaiter.this.context).isEnabled()) {
                            finish(3);
                        } else {
                            finish(5);
                        }

                        if (DebugLogger.isDebugEnabled()) {
                            DebugLogger.logDebug(StringSource.getString(""),
                                    StringSource.getString("") + ensureReasonableAmountOfSeconds(100) + "");
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        // The timeout is armed before the fetch, so a result that arrives immediately can still
        // cancel it.
        handler.sendEmptyMessageDelayed(99, 15 * 1000L);
        AbTestManager.getInstance().fetchConfigById(requestId, this, true);
    }

    /**
     * Code 0 marks the wait finished without an event. Any positive code logs RETRY_EVENT with the
     * code and the elapsed seconds, capped at 15.
     */
    public final void finish(int code) {
        if (code > 0) {
            trackEvent(RETRY_EVENT, String.valueOf(code),  ensureReasonableAmountOfSeconds(15) + "");
        }
        finished = true;
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(TAG, StringSource.getString("") + ensureReasonableAmountOfSeconds(100));
        }
    }

    @Override
    public void onResult(int id, boolean restored) {
        // Removing the timeout first means a result received within 15 seconds prevents code 2.
        handler.removeMessages(99);
        // The config is looked up from AbTestManager by key; of the callback arguments, only id is
        // used, and only for logging.
        AdConfig config = AbTestManager.getInstance().getItemByKey(StringSource.getString(""), AdConfig.class);
        DebugLogger.logDebug(TAG, StringSource.getString("") + id);

        if (config != null) {
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logDebug(TAG,
                         StringSource.getString("") + ensureReasonableAmountOfSeconds(100) +
                                 StringSource.getString("") + config.toString() +
                                 StringSource.getString("") + AdSdk.getSettings(context).isEnabled() +
                                 StringSource.getString("") + AdSdk.getSettings(context).getRetryDelay() +
                                 StringSource.getString("") + AdSdk.getSettings(context).getPriority());
            }

            boolean enable = config.isBannerEnabled();
            int delayInSeconds = config.getIntervalSeconds();
            // The SDK settings and the config's banner flag must both be on to finish at once with
            // code 4; any pending delayed finish is cancelled first.
            if (AdSdk.getSettings(context).isEnabled() && enable) {
                handler.removeMessages(100);
                finish(4);
                if (DebugLogger.isDebugEnabled()) {
                    DebugLogger.logDebug(TAG, StringSource.getString("") + ensureReasonableAmountOfSeconds(100));
                }
                return;
            }

            // Only one delayed finish is pending at a time, even when several results arrive.
            if (!handler.hasMessages(100)) {
                // The delay is the config's interval capped at 15 s: an interval of 5 gives 5000
                // ms, and 30 gives 15000 ms. Zero gives immediate delivery.
                long delay = Math.min(15 * 1000L, delayInSeconds * 1000L);
                handler.sendEmptyMessageDelayed(100, delay);
            }
        } else {
            DebugLogger.logDebug(TAG, StringSource.getString("") + requestId);
        }
    }

    /**
     * Events with an empty name are dropped. An empty param or value is simply left out of the
     * event.
     */
    public final void trackEvent(String event, String param, String value) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Analytics analytics = Analytics.get();
        if (analytics == null) {
            // Initialises Analytics on demand, which needs context to have been set by load.
            analytics = Analytics.initialize(context.getApplicationContext());
        }

        CachedAd crashEvent = analytics.newCrashEvent(event);
        if (!TextUtils.isEmpty(param)) {
            crashEvent.put(PARAM_KEY, param);
        }

        if (!TextUtils.isEmpty(value)) {
            crashEvent.put(PARAM_VALUE, value);
        }

        crashEvent.requeue();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Shows the dialog and returns true only when no network is available.
     */
    public final boolean showOfflineDialog(Activity activity) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            return false;
        }
        OfflineDialog dialog = new OfflineDialog(activity);
        dialog.show();
        return true;
    }
}
