/*
 * Single FissionService implementation built on FissionPresenter, using its host, viewListeners,
 * fissionEnabled and reward callbacks. scheduleRefresh spreads three steps over the host's post:
 * the reward-readiness check at 100 ms, the notify-parent view at 200 ms when requested, and the
 * fission start at 300 ms. onDestroy tears down the presenter and then detaches its callbacks from
 * RewardManager.
 */
package com.calnevia.android;

import android.app.Activity;

import com.calnevia.android.FissionViewListener;
import unnamed.DebugLogger;
import unnamed.RewardManager;

public class FissionManager extends FissionPresenter implements FissionService {

    private static volatile FissionService instance;

    private FissionManager() {

    }

    public static FissionService getInstance() {
        if (instance == null) {
            synchronized (FissionManager.class) {
                if (instance == null) {
                    instance = new FissionManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void scheduleRefresh(boolean showParentView) {
        // The rising delays fix the order: readiness check first, optional parent view second,
        // fission start last.
        this.host.post(this::refreshStep1, 100L);
        if (showParentView) {
            this.host.post(this::refreshStep2, 200L);
        }
        this.host.post(this::refreshStep3, 300L);
    }

    private void refreshStep1() {
        isRewardReady();
    }

    private void refreshStep2() {
        showNotifyParentView();
    }

    private void refreshStep3() {
        tryStartFission();
    }

    @Override
    public void setMode(int mode) {
        showFissionInfo(mode);
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
    }

    @Override
    public void addListener(FissionViewListener fissionViewListener) {
        // A listener already present is not added twice, but notifySwitchState still runs on every
        // call.
        if (!viewListeners.contains(fissionViewListener)) {
            viewListeners.add(fissionViewListener);
        }
        notifySwitchState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only an actual change is stored, and it is logged only when debug logging is on.
        if (this.fissionEnabled != enabled) {
            this.fissionEnabled = enabled;
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logWarning(TextDecoder.decode(""), TextDecoder.decode("") + enabled);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Every exception is swallowed, so a failure in super.onDestroy also skips the
        // RewardManager detach calls and the listener clearing.
        try {
            super.onDestroy();
            RewardManager.getInstance().clearListener(shareCallback);
            RewardManager.getInstance().removeCallback(fissionListener);
            viewListeners.clear();
        } catch (Exception e) {
        }
    }
}
