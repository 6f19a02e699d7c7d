package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.style.Style;

public class MaxBannerAd extends AppLovinAdapterBase {
	private static Activity activity;
	private static MaxAdView adView;
	private AdSlot adHolder;
	private static BannerListener listener2 = new BannerListener();
	private static boolean loading = false;


	private void onAdHidden2(MaxAd maxAd) {
		setBannerAd(maxAd);
		loading = false;
	}

	private void onAdDisplayed2(MaxAd maxAd) {
		setBannerAd(maxAd);
		if (!loading) {
			reportImpression();
		}
		loading = true;
	}

	private void onAdLoaded2(MaxAd maxAd) {
		setBannerAd(maxAd);
		if (adHolder == null) {
			adHolder = new AdSlot(new AdViewHolder(this, adView));
			adHolder.setAdUnitId(adUnitId);
			adHolder.setStyle(Style.max_banner);
			setResult(adHolder);
		}
		if (loading) {
			reportImpression();
		}
	}

	private void onAdClicked2(MaxAd maxAd) {
		setBannerAd(maxAd);
		reportFirstEvent();
	}

	@Override
	protected void onReady() {
		Activity activity = getActivity();
		if (activity == null) {
			onFailure(AdsStrings.getString(""));
		} else {
			loadAdView(activity);
		}
	}

	public void release2() {
		this.loading = false;
		this.adHolder = null;
		this.activity = null;
		this.adView = null;
	}

	@Override
	public void onRelease() {
		this.loading = true;
	}

	private void loadAdView(Activity activity) {
		if (adView == null || activity != this.activity) {
			this.activity = activity;
			adView = new MaxAdView(adUnitId, activity);
			float height = 50.0F;
			int heightDp = ScreenUtil.dpToPx(height);
			adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightDp));
			adView.setListener(listener2);
		}
		listener2.setOwner(this);
		adView.loadAd();
	}

	private static class BannerListener implements MaxAdViewAdListener {
		MaxBannerAd owner;

		public void setOwner(MaxBannerAd owner) {
			this.owner = owner;
		}

		@Override
		public void onAdClicked(MaxAd maxAd) {
			Logger2.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.onAdClicked2(maxAd);
		}

		@Override
		public void onAdCollapsed(MaxAd maxAd) {
			Logger2.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
		}

		@Override
		public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
			Logger2.logWarning(AdsStrings.getString(""),
					AdsStrings.getString("")+ maxError.getMessage());
			if (owner == null) {
				return;
			}
			owner.onAdDisplayFailed2(maxAd, maxError);
		}

		@Override
		public void onAdDisplayed(MaxAd maxAd) {
			Logger2.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.onAdDisplayed2(maxAd);
		}

		@Override
		public void onAdExpanded(MaxAd maxAd) {
			Logger2.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
		}

		@Override
		public void onAdHidden(MaxAd maxAd) {
			Logger2.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.onAdHidden2(maxAd);
		}

		@Override
		public void onAdLoadFailed(String unAdId, MaxError maxError) {
			Logger2.logWarning(AdsStrings.getString(""),
					AdsStrings.getString("")+ maxError.getMessage());
			if (owner == null) {
				return;
			}
			owner.onAdLoadFailed2(unAdId, maxError);
		}

		@Override
		public void onAdLoaded(MaxAd maxAd) {
			Logger2.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.onAdLoaded2(maxAd);
		}
	}

	private void onAdLoadFailed2(String unAdId, MaxError maxError) {
		onFailure(AdsStrings.getString("")+ maxError.getMessage());
	}

	private void onAdDisplayFailed2(MaxAd maxAd, MaxError maxError) {
		loading = false;
		handleError(maxError.getMessage());
	}
}
