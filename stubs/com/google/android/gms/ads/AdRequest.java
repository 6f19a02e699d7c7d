/* Stand-in for Google Mobile Ads (an ad network), not served here: only the members this SDK calls. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    private AdInfo adInfo;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setAdInfo(AdInfo adInfo) {
            request.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            // Builds share one request; the library makes new ones.
            return request;
        }
    }
}
