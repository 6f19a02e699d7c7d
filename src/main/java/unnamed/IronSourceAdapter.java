/*
 * Adds ironSource-specific checks and startup to the base ad loader. It validates the ad unit id
 * for two ironSource formats, confirms that a named class can be loaded, and starts the SDK in
 * demand-only mode.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ixdemex.droid.ads.AdsStrings;
import com.ironsource.mediationsdk.IronSource;

public abstract class IronSourceAdapter extends BaseAdLoader {
    protected static boolean initialized = false;

    @Override
    protected boolean isAdUnitValid() {
        DebugLogger.logWarning(AdsStrings.getString(""), AdsStrings.getString(""));
        try {
            // Ids that are empty or at most three characters long, such as "abc", fail only when
            // the style is ironSource full screen or rewarded video; other styles pass, and any
            // exception during the check yields false.
            if (TextUtils.isEmpty(adUnitId) || adUnitId.length() <= 3) {
                if (style.isIronsourceFull() || style.isIronsourceRewardVideo()) {
                    DebugLogger.logError(AdsStrings.getString(""), AdsStrings.getString(""));
                    return false;
                }
            }
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

    @Override
    protected boolean checkPreconditions() {
        try {
            String className = AdsStrings.getString("");
            if (!TextUtils.isEmpty(className)) {
                // An empty class name skips the lookup and passes; a failed lookup throws, which
                // is logged and yields false.
                Class.forName(className);
            }
            return true;
        } catch (Throwable e) {
            logDebug(AdsStrings.getString("") + e.getMessage());
        }
        return false;
    }

    protected void initSdk(Activity activity) {
        IronSource.AD_UNIT[] adUnits = {
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO,
        };

        // Registers only interstitial and rewarded video, using the request's app key.
        IronSource.initISDemandOnly(activity, request.getAppKey(), adUnits);
    }
}
