/*
 * Fission contract layered on RewardService, adding refresh scheduling, listener registration and
 * lifecycle calls; FissionManager.getInstance hands out its single implementation as this type.
 */
package com.calnevia.android;

import android.app.Activity;
import android.os.Handler;

import com.calnevia.android.FissionViewListener;

public interface FissionService extends RewardService {

    /**
     * In FissionManager, true adds the notify-parent-view step between the other two refresh
     * steps.
     */
    void scheduleRefresh(boolean showParentView);

    void setMode(int mode);

    void addListener(FissionViewListener fissionViewListener);

    void attachActivity(Activity activity);

    void setEnabled(boolean enabled);

    void onDestroy();

    Handler getHandler();

    void onCountdownEnd();

}
