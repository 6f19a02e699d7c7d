/*
 * Holds an AnyThink interstitial and the activity to show it in. show does nothing and returns
 * false when either is missing. After release drops both, show returns false.
 */
package unnamed;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.ixdemex.droid.ads.AdsStrings;

public class InterstitialHolder {
	
    /**
     * The listener argument is ignored.
     */
    public void setListener(AdListener listener) {
    }

    Activity activity;
	ATInterstitial interstitial;
	
	/**
	 * Returns true once show is requested, logging an error only when the activity is missing.
	 */
	public boolean show() {
		if (interstitial == null) {
			return false;
		}
		
		if (activity == null) {
			DebugLogger.logError(AdsStrings.getString(""),
					AdsStrings.getString(""));
			return false;
		}
		
		interstitial.show(activity);
		return true;
	}
	
	public InterstitialHolder(ATInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	public void setActivity(Activity a) {
		activity = a;
	}
	
	public void release() {
		this.activity = null;
		this.interstitial = null;

	}
}
