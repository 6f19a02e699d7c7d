/*
 * Shows interstitials behind a countdown dialog on the current activity. scheduleAd checks
 * loadAdAtStart and that an activity is tracked, then posts the dialog to the main thread. An ad
 * event that arrives while the dialog is up is forwarded and closes the dialog. resetAd and
 * activity resume also dismiss it, and every dismissal notifies the ad context through
 * onInterstitialDismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class InterstitialAdHandler extends AdHandlerBase{

    private boolean isSkippable = true;
    private boolean isMuted = false;

    InterstitialAdHandler(AdContext context) {
        super(context);
    }

    private void showAd(long delay, Activity activity) {
        // Only one countdown dialog at a time; a second request is dropped before any event is
        // forwarded.
        if (com.ixdemex.droid.views.CountdownDialog.isShowing()) return;
        AdEventForwarder.onDialogShown();
        com.ixdemex.droid.views.CountdownDialog.show(delay, activity, isSkippable, isMuted, (DialogInterface di) -> {
            onDialogDismissed(di);
        });
    }

    @Override
    public void resetAd() {
        loadAdAtStart = false;
        com.ixdemex.droid.views.CountdownDialog.dismiss();
    }

    @Override
    public void onAdEvent(AdEvent event) {
        // CLOSED is forwarded as a dialog-closed notice and other events as themselves; either way
        // the dialog closes before the base class handles the event.
        if (loadAdAtStart && com.ixdemex.droid.views.CountdownDialog.isShowing()) {
            if (event == AdEvent.CLOSED)
                AdEventForwarder.onDialogClosed();
            else
                AdEventForwarder.forward(event);
            com.ixdemex.droid.views.CountdownDialog.dismiss();
        }
        super.onAdEvent(event);
    }

    @Override
    public void scheduleAd() {
        if (!loadAdAtStart) return;
        Activity activeActivity = adContext.getActivityTracker().current.activity;
        if (activeActivity == null) return;
        // The 3000 ms default applies when the setting is zero, negative or unreadable; for
        // example, 4 s gives 4000 ms and 25 s gives 10000 ms.
        long delay = 3000;
        try {
            // configured delay is in seconds, capped at 10 s
            long configuredDelay = adContext.settings.interstitial.delaySeconds * 1000L;
            if (configuredDelay > 0)
                delay = Math.min(configuredDelay, 10000);
        } catch (Exception e) {
        }
        DebugLogger.logError(com.ixdemex.droid.mone.StringDecoder.decode(""),com.ixdemex.droid.mone.StringDecoder.decode("")+delay);
        // The activity is captured here, so the dialog appears on the activity that was current
        // when the ad was scheduled.
        long finalDelay = delay;
        MainThreadPoster.post(() -> showAd(finalDelay, activeActivity));
    }

    private void onDialogDismissed(DialogInterface dialog) {
        adContext.onInterstitialDismissed();
    }

    @Override
    void onResumeAd(ActivityState currentActivityState) {
        super.onResumeAd(currentActivityState);
        // Resuming while the dialog is up reports a resume event; the dialog is dismissed in both
        // cases.
        if (com.ixdemex.droid.views.CountdownDialog.isShowing()) {
            AdEventForwarder.onDialogResumed();
        }
        com.ixdemex.droid.views.CountdownDialog.dismiss();
    }
}
