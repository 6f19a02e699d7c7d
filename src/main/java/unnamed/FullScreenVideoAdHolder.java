/*
 * Wraps a TTFullScreenVideoAd so it can be shown on an Activity passed in beforehand through
 * setActivity. If no activity is set, show logs an error and does nothing.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ixdemex.droid.ads.AdsStrings;

public class FullScreenVideoAdHolder extends AdHolder<TTFullScreenVideoAd> {
    private Activity activity;
    private TTFullScreenVideoAd videoAd;

    public FullScreenVideoAdHolder(TTFullScreenVideoAd fullScreenVideoAd) {
        super(fullScreenVideoAd);
    }

    public void setAd(TTFullScreenVideoAd fullScreenVideoAd) {
        this.ad = fullScreenVideoAd;
        // Both fields are set because show reads videoAd, while the base class keeps ad.
        this.videoAd = fullScreenVideoAd;
    }

    @Override
    public void show() {
        Activity currentActivity = this.activity;
        if (currentActivity == null) {
            DebugLogger.logError(AdsStrings.getString(""), AdsStrings.getString(""));
            return;
        }
        TTFullScreenVideoAd fullScreenVideoAd = this.videoAd;
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(currentActivity);
        }
    }

    @Override
    protected void release() {
        super.release();
        // Clearing the activity drops the reference so it can be collected after release.
        this.activity = null;
        this.videoAd = null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
