/*
 * Loads an AppLovin MAX banner: onReady fails when there is no activity, otherwise loadAdView
 * builds or reuses a full-width, 50dp-high view and loads it. The view, its activity, the loading
 * flag and the listener are static, so every instance shares one view, and the listener forwards
 * callbacks to whichever instance last called loadAdView. The first successful load wraps the view
 * in a slot handed out as the result. resetBanner, called from the holder's destroy, clears this
 * shared state so the next load builds a fresh view.
 */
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
	private static BannerListener bannerListener = new BannerListener();
	private static boolean loading = false;


	private void handleAdHidden(MaxAd maxAd) {
		setBannerAd(maxAd);
		loading = false;
	}

	private void handleAdDisplayed(MaxAd maxAd) {
		setBannerAd(maxAd);
		// Only the first display since loading was last cleared reports an impression; later
		// displays find loading true and skip it.
		if (!loading) {
			reportImpression();
		}
		loading = true;
	}

	private void handleAdLoaded(MaxAd maxAd) {
		setBannerAd(maxAd);
		// Only the first load after a reset builds and publishes the slot; later loads reuse it.
		if (adHolder == null) {
			adHolder = new AdSlot(new AdViewHolder(this, adView));
			adHolder.setAdUnitId(adUnitId);
			adHolder.setStyle(Style.max_banner);
			setResult(adHolder);
		}
		// Once a display or release has set loading, each later load of the view counts as a new
		// impression.
		if (loading) {
			reportImpression();
		}
	}

	private void handleAdClicked(MaxAd maxAd) {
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

	public void resetBanner() {
		// These fields are static, so this clears state shared by every instance, not just this
		// one.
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
		// A view is rebuilt when none exists or the activity changed, since each view is
		// constructed with one activity.
		if (adView == null || activity != this.activity) {
			this.activity = activity;
			adView = new MaxAdView(adUnitId, activity);
			float height = 50.0F;
			// The 50dp height is converted to pixels for the layout params.
			int heightDp = ScreenUtil.dpToPx(height);
			adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightDp));
			adView.setListener(bannerListener);
		}
		// Set on every call so callbacks from the shared listener reach the instance that is
		// loading now.
		bannerListener.setOwner(this);
		adView.loadAd();
	}

	private static class BannerListener implements MaxAdViewAdListener {
		MaxBannerAd owner;

		public void setOwner(MaxBannerAd owner) {
			this.owner = owner;
		}

		@Override
		public void onAdClicked(MaxAd maxAd) {
			DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			// Callbacks that arrive before any owner is set are logged and dropped.
			if (owner == null) {
				return;
			}
			owner.handleAdClicked(maxAd);
		}

		@Override
		public void onAdCollapsed(MaxAd maxAd) {
			DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
		}

		@Override
		public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
			DebugLogger.logWarning(AdsStrings.getString(""),
					AdsStrings.getString("")+ maxError.getMessage());
			if (owner == null) {
				return;
			}
			owner.handleAdDisplayFailed(maxAd, maxError);
		}

		@Override
		public void onAdDisplayed(MaxAd maxAd) {
			DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.handleAdDisplayed(maxAd);
		}

		@Override
		public void onAdExpanded(MaxAd maxAd) {
			DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
		}

		@Override
		public void onAdHidden(MaxAd maxAd) {
			DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.handleAdHidden(maxAd);
		}

		@Override
		public void onAdLoadFailed(String unAdId, MaxError maxError) {
			DebugLogger.logWarning(AdsStrings.getString(""),
					AdsStrings.getString("")+ maxError.getMessage());
			if (owner == null) {
				return;
			}
			owner.handleAdLoadFailed(unAdId, maxError);
		}

		@Override
		public void onAdLoaded(MaxAd maxAd) {
			DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
			if (owner == null) {
				return;
			}
			owner.handleAdLoaded(maxAd);
		}
	}

	private void handleAdLoadFailed(String unAdId, MaxError maxError) {
		onFailure(AdsStrings.getString("")+ maxError.getMessage());
	}

	private void handleAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
		loading = false;
		handleError(maxError.getMessage());
	}
}
