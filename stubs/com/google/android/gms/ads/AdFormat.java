/* Stand-in for Google Mobile Ads (an ad network), not served here: only the members this SDK calls. */
package com.google.android.gms.ads;

public enum AdFormat {INTERSTITIAL, REWARDED}
