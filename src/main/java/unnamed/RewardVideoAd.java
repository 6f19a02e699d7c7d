/*
 * Wraps a TTRewardVideoAd as an ad task that shows it on a given Activity; setRewardAd and
 * setActivity must both be called before show does anything.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ixdemex.droid.ads.AdsStrings;

public class RewardVideoAd extends AdTaskBase<TTRewardVideoAd> {
    private  Activity activity;
    private TTRewardVideoAd rewardAd;

    public RewardVideoAd(TTRewardVideoAd data) {
        super(data);
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        activity = null;
        rewardAd = null;
    }

    /**
     * Sets the base adData too, so the base class and show see the same ad; the constructor alone
     * leaves rewardAd null.
     */
    public void setRewardAd(TTRewardVideoAd ad) {
        adData = ad;
        rewardAd = ad;
    }

    @Override
    public void show() {
        // Without an Activity the call only logs an error and returns.
        if(activity == null){
            DebugLogger.logError(AdsStrings.getString(""),AdsStrings.getString(""));
            return ;
        }
        if(rewardAd != null) {
            rewardAd.showRewardVideoAd(activity);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
