/*
 * Pairs a MAX banner view with the banner that made it: destroy stops refresh, hides and frees the
 * view once, then resets that banner's shared state.
 */
package unnamed;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;

public class AdViewHolder {

	public MaxAdView adView;
	MaxBannerAd owner;
	public AdViewHolder(MaxBannerAd maxBannerAd,MaxAdView adView) {
		this.adView = adView;
		owner = maxBannerAd;
	}

	public void destroy() {
		if(adView!=null) {
			adView.stopAutoRefresh();
			adView.setVisibility(View.GONE);
			adView.destroy();
			adView = null;
		}
		if(owner!=null){
			owner.resetBanner();
		}
	}
}
