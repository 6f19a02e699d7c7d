/* Stand-in for AppLovin MAX (an ad network), not served here: only the members this SDK calls. */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public double getRevenue() {
        // Revenue, format and network are fixed here, whatever the ad.
        return 0.001;
    }

    public MaxAdFormat getFormat() {
        return MaxAdFormat.BANNER;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + "}";
    }
}
