/*
 * Maps an ad style to how long a loaded ad of that style may stay cached, in milliseconds, and
 * logs the chosen value in seconds through DebugLogger.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;
import com.ixdemex.droid.style.Style;

public class CacheExpiry {
  public static final String TAG = AdsStrings.getString("");

  public static long getExpiryMillis(Style style) {
    // 45 * 60,000 = 2,700,000 ms is the default, kept when no style check matches; the checks run
    // in order and the first match wins.
    long cacheExpiryMillis = 45 * 60_000;
    if (style.isFbAd()) {
      cacheExpiryMillis = 60 * 60_000;
    } else if (style.isUnityAd()) {
      cacheExpiryMillis = 45 * 60_000;
    } else if (style.isApplovin()) {
      // The L suffix makes this product a long: 30 * 24 * 3600 * 1000 = 2,592,000,000 exceeds
      // Integer.MAX_VALUE, so int arithmetic would overflow before the assignment. The seven-day
      // product, 604,800,000, still fits in an int.
      cacheExpiryMillis = 30L * 24 * 3600 * 1000;
    } else if (style.isAdColony()) {
      cacheExpiryMillis = 18 * 60_000;
    } else if (style.isIronsource()) {
      cacheExpiryMillis = 30L * 24 * 3600 * 1000;
    } else if (style.isVungle()) {
      cacheExpiryMillis = 7 * 24 * 3600 * 1000;
    } else if (style.isMtg()) {
      cacheExpiryMillis = 45 * 60_000;
    } else if (style.isTopOn() || style.isMax()) {
      cacheExpiryMillis = 30L * 24 * 3600 * 1000;
    } else if (style.isChartboost() || style.isPangle()) {
      cacheExpiryMillis = 24 * 3600 * 1000;
    } else if (style.isISMediation()) {
      cacheExpiryMillis = 30L * 24 * 3600 * 1000;
    }

    // Divides by 1000 for the log only, so the 45-minute default prints as 2700 while the method
    // still returns milliseconds.
    DebugLogger.logInfo(CacheExpiry.TAG, AdsStrings.getString("") + style.getName() + AdsStrings.getString("") + cacheExpiryMillis / 1000 + AdsStrings.getString(""));

    return cacheExpiryMillis;
  }

}
