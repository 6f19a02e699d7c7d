/*
 * Loads one AppLovin MAX interstitial and passes its listener callbacks to the adapter base.
 * onReady creates the ad and starts loading it. A successful load wraps the ad in an AdHolder
 * styled applovin_full and hands it to setResult. Display and click events update the fullscreen
 * ad and report to the base, and hiding releases. Load failures go to onFailure while display
 * failures go to handleError.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixdemex.droid.style.Style;

/**
 * AppLovin MAX 插屏（applovin_full）：展示和点击的计数交给 MAX 适配器基类
 */
public class AppLovinInterstitial extends AppLovinAdapterBase implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onReady() {
        // Created only here, so every listener callback below relies on the base having called
        // onReady first.
        interstitialAd = new MaxInterstitialAd(adUnitId, getActivity());
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        setFullscreenAd(ad);
        AdHolder<MaxInterstitialAd> holder = new AdHolder<MaxInterstitialAd>(interstitialAd) {
            @Override
            protected void onShow() {
                holder.showAd();
            }
        };
        holder.setStyle(Style.applovin_full);
        setResult(holder);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        setFullscreenAd(ad);
        reportImpression();
    }

    /**
     * Hiding releases adapter resources; this instance is not reloaded here.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        release();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        setFullscreenAd(ad);
        reportFirstEvent();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        onFailure(error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        handleError(error.getMessage());
    }
}
