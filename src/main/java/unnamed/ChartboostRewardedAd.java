/*
 * Rewarded ad driven by Chartboost callbacks. loadAd builds one FullscreenAdSlot for a location,
 * and the callbacks report results through base-class methods. A failed request sets pendingShow,
 * which makes the next display callback run initOnce.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixdemex.droid.style.Style;

public class ChartboostRewardedAd extends RewardedAdBase {
	
	private boolean loadRequested = false;
	private boolean pendingShow = false;
	private boolean initialized = false;
	
	/**
	 * release() runs only on the first call. Later calls only keep the flag set.
	 */
	private void initOnce() {
		if (!initialized)
			release();
		initialized = true;
	}
	
	@Override
	public void register() {
		registry.register(this);
	}

	@Override
	protected void onCached() {
		registry.register(this);
		this.notifyReady();
		Chartboost.cacheRewardedVideo(this.location);
	}
	
	public void loadAd(String location) {
		if (loadRequested) {
			return;
		}
		
		final AdLoadRequest request = new AdLoadRequest(location);
		final FullscreenAdSlot show = new FullscreenAdSlot(request);

		show.setListener(this);
		show.setAdUnitId(location);
		show.setStyle(Style.chartboost_rewards_video);
		
		setResult(show);
		loadRequested = true;
	}

	public void onAdDismissed(String location) {
		// Starts a new load after a dismissal and clears pendingShow.
		this.startLoad();
		this.pendingShow = false;
	}

	public void onAdDisplayed(String location) {
		this.onFinish();
		
		if (this.pendingShow) {
			initOnce();
		}
	}

	public void onAdLoadFailed(String location, CBError.CBImpressionError error) {
		this.onFailure(error.toString());
		// Setting the flag after a failure makes later loadAd calls return without building a new
		// slot.
		loadRequested = true;
	}

	public void onAdReady(String location) {
		initOnce();
	}

	public void onAdRequestFailed(String location, int amount) {
		// Ignores amount and delivers an empty ValueHolder.
		ValueHolder value = new ValueHolder(); 
		this.onDataReady(value);
		this.pendingShow = true;
	}

    public void onAdClosed(String location) {
    }
}
