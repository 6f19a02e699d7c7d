package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ixdemex.droid.style.Style;

/**
 * AppLovin 插屏（applovin_full）
 */
public class AppLovinInterstitial extends AppLovinAdapter implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void onLoad() {
        interstitialAd = new MaxInterstitialAd(adUnitId, getActivity());
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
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
        startLoad();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        release();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onFinish();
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
