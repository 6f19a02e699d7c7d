package unnamed;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.ixdemex.droid.style.Style;

public class ChartboostInterstitial extends RewardedAdBase {

	private boolean loadStarted = false;
	private boolean cached = false;

	private void cacheOnce(){
		if(!cached){
			release();
			cached = true;
		}
	}

	public void load(String adUnit){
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

	public void onCached(String s5) {
		onFinish();
		cacheOnce();
	}



	public void onInterstitialShown(String s) {
		startLoad();
	}

	public void onInterstitialClicked(String s) {
	}

	public void onInterstitialDismissed(String s) {
	}

	public void onRetry(String s) {
		cacheOnce();
	}

	public void onImpressionError(String s, CBError.CBImpressionError cbImpressionError) {
		onFailure(cbImpressionError.toString());
	}
}
