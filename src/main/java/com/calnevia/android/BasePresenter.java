/*
 * Gives presenters a main-thread poster plus dialog-aware helpers. post hands runnables to a
 * Handler on the main looper, delayed when asked, and refuses when the activity, handler or
 * runnable is null. runWhenNoDialog asks DialogManager to go ahead only if no dialog of the given
 * class is registered; it then posts a task that first dismisses DialogManager's current page and
 * then runs the caller's runnable. formatAmount chooses one of the shared static formatters from
 * BalanceManager's reward count.
 */
package com.calnevia.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.text.DecimalFormat;

import unnamed.BalanceManager;
import unnamed.DebugLogger;

public class BasePresenter {

    /**
     * The five formatters are static and shared by every presenter, and DecimalFormat is not
     * synchronized, so concurrent formatAmount calls share state.
     */
    protected static DecimalFormat plainFormat = new DecimalFormat(TextDecoder.decode(""));
    protected static DecimalFormat shortFormat = new DecimalFormat(TextDecoder.decode(""));
    protected static DecimalFormat compactFormat = new DecimalFormat(TextDecoder.decode(""));
    protected static DecimalFormat fallbackFormat = new DecimalFormat(TextDecoder.decode(""));
    protected static DecimalFormat fullFormat = new DecimalFormat(TextDecoder.decode(""));

    protected Activity activity;

    protected Handler mainHandler;

    public BasePresenter(Activity activity) {
        this.activity = activity;
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // calls post.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public boolean hasDialogs() {
        return DialogManager.getInstance().hasDialogs();
    }

    /**
     * Only checks that the reference is non-null; a finishing or destroyed activity still counts
     * as alive.
     */
    public boolean isActivityAlive() {
        if (activity == null) {
            DebugLogger.logError(TextDecoder.decode(""), TextDecoder.decode(""));
            return false;
        } else {
            return true;
        }
    }

    private static void dismissAndRun(Runnable runnable) {
        DialogManager.getInstance().dismissCurrent();
        if (runnable != null) {
            runnable.run();
        }
    }

    private void postWithDismiss(final Runnable runnable) {
        post(() -> BasePresenter.dismissAndRun(runnable));
    }

    /**
     * Reward count 0 picks plainFormat, 1 shortFormat, 2 compactFormat and 4 fullFormat; any other
     * value, for example 3 or -1, keeps fallbackFormat.
     */
    public static String formatAmount(double amount) {
        int precisionLevel = BalanceManager.getInstance().getRewardCount();
        DecimalFormat formatter = fallbackFormat;
        formatter.format(amount);
        switch (precisionLevel) {
            case 0:
                formatter = plainFormat;
                break;
            case 1:
                formatter = shortFormat;
                break;
            case 2:
                formatter = compactFormat;
                break;
            case 4:
                formatter = fullFormat;
                break;
        }
        return formatter.format(amount);
    }

    public boolean runWhenNoDialog(Class clazz, final Runnable runnable) {
        if (!isActivityAlive()) {
            return false;
        }
        // Returns true once no dialog of clazz is registered and the dismiss-then-run task was
        // handed to post; post's own result is ignored, so true can come back even if post refused
        // the task.
        return DialogManager.getInstance().runIfAbsent(clazz, () -> BasePresenter.this.postWithDismiss(runnable));
    }

    public boolean post(Runnable runnable) {
        return post(runnable, 0);
    }

    public boolean post(Runnable runnable, long delay) {
        if (activity == null) return false;
        if (mainHandler == null) return false;
        if (runnable == null) return false;
        // A zero or negative delay still goes to the back of the main queue rather than running
        // inline.
        if (delay > 0) {
            mainHandler.postDelayed(runnable, delay);
        } else {
            mainHandler.post(runnable);
        }
        return true;
    }

}
