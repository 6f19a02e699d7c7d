/*
 * Chartboost interstitial built on a rewarded-ad base. load wraps the ad unit in a full-screen
 * slot a single time, and cacheAd registers this object, signals a load start and asks Chartboost
 * to cache the interstitial. The Chartboost callbacks map onto the base class: a cache or retry
 * releases once, a shown ad starts the next load, and an impression error reports failure.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixdemex.droid.style.Style;

public class ChartboostInterstitial extends RewardedAdBase {

	private boolean loadStarted = false;
	private boolean cached = false;

	/**
	 * The cached flag limits release to one call, however many cache or retry callbacks arrive.
	 */
	private void cacheOnce(){
		if(!cached){
			release();
			cached = true;
		}
	}

	public void load(String adUnit){
		// loadStarted is never cleared in this class, so every later load call on this object is
		// ignored.
		if(loadStarted){
			return;
		}
		AdLoadRequest req = new AdLoadRequest(adUnit);
		FullscreenAdSlot slot = new FullscreenAdSlot(req);
		slot.setListener(this);
		slot.setAdUnitId(adUnit);
		slot.setStyle(Style.chartboost_full);
		setResult(slot);
		loadStarted = true;
	}

	@Override
	protected void cacheAd() {
		registry.register(this);
		notifyLoadStarted();
		Chartboost.cacheInterstitial(adUnitId);
	}


	@Override
	public void register() {
		registry.register(this);
	}

	public void onCached(String location) {
		onFinish();
		cacheOnce();
	}



	public void onInterstitialShown(String location) {
		startLoad();
	}

	public void onInterstitialClicked(String location) {
	}

	public void onInterstitialDismissed(String location) {
	}

	public void onRetry(String location) {
		cacheOnce();
	}

	public void onImpressionError(String location, CBError.CBImpressionError cbImpressionError) {
		onFailure(cbImpressionError.toString());
	}
}
