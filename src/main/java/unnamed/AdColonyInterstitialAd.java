/*
 * Requests an AdColony interstitial for adUnitId and maps the listener onto the loader flow. A
 * fill wraps the ad in an AdHolder styled adcolony_full and sets it as the result. No fill fails
 * with the zone id, and opening, clicking and closing call startLoad, onFinish and release.
 */
package unnamed;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.ixdemex.droid.style.Style;

/**
 * AdColony 插屏（adcolony_full）：zone 配置好后请求
 */
public class AdColonyInterstitialAd extends AdColonyInitializer {
    @Override
    protected void onLoad() {
        AdColony.requestInterstitial(adUnitId, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                AdHolder<AdColonyInterstitial> holder = new AdHolder<AdColonyInterstitial>(ad) {
                    @Override
                    protected void onShow() {
                        holder.show();
                    }
                };
                // The style lets consumers recognise this holder as an AdColony full-screen ad.
                holder.setStyle(Style.adcolony_full);
                setResult(holder);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // The zone id serves as the failure message.
                onFailure(zone.getZoneID());
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                startLoad();
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                onFinish();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                release();
            }
        });
    }
}
