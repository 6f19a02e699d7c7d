/*
 * Applies one ad request to the shared AdManager. It clears the manager, copies the request's
 * identifying strings into it, and picks a single attempt method from a set of flags. It then
 * shows the ad and, when the attempt succeeded, closes it. init must run first, since requestAd
 * uses the manager it stores.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdemex.droid.from.FromStrings;

public class AdRequestBase {

    protected AdManager adManager;
    protected Context appContext;

    public void init(Context context) {
        this.appContext = context;
        adManager = AdManager.getInstance(context);
    }

    /**
     * Only the first true flag in the order main, splash, fullscreen, unfilled, config, dialog,
     * container, exit is honoured. For example, with both fullscreenNeedLoad and splashNeedLoad
     * true the splash branch runs, because splash is tested before fullscreen. With no flag set, a
     * non-empty adType goes to tryLoadRewarded and an empty one to tryShow.
     */
    protected void requestAd(boolean mainNeedLoad, boolean fullscreenNeedLoad, boolean splashNeedLoad,
                             boolean unfilledNeedLoad, boolean configNeedLoad, boolean dialogNeedTry,
                             boolean containerNeedTry, boolean exitWindowTask, String adUnitId,
                             String adType, String reservedFirst, String reservedSecond, String network,
                             String adSize, String appKey, String userId, String sessionId, String lastError) {
        // Reset the current configuration before applying the new values.
        adManager.reset();
        adManager.setPlacementId("");
        adManager.setAdUnitId(adUnitId);
        adManager.setNetworkName(network);
        adManager.setAdSize(adSize);
        adManager.setAppKey(appKey);
        adManager.setUserId(userId);
        adManager.setSessionId(sessionId);
        adManager.setLastError(lastError);
        boolean success;
        if (mainNeedLoad) {
            adManager.setAdType(FromStrings.getString(""));
            success = adManager.tryLoadRewarded();
        } else if (splashNeedLoad) {
            adManager.setAdType(FromStrings.getString(""));
            success = adManager.tryLoadRewarded();
        } else if (fullscreenNeedLoad) {
            adManager.setAdType(FromStrings.getString(""));
            success = adManager.tryLoadRewarded();
        } else if (unfilledNeedLoad) {
            adManager.setAdType(FromStrings.getString(""));
            success = adManager.tryLoadRewarded();
        } else if (configNeedLoad) {
            adManager.setAdType(FromStrings.getString(""));
            success = adManager.tryLoadRewarded();
        } else if (dialogNeedTry) {
            adManager.setAdType(adType);
            success = adManager.tryShow();
        } else if (containerNeedTry) {
            adManager.setAdType(adType);
            success = adManager.tryShow();
        } else if (exitWindowTask) {
            adManager.setAdType(FromStrings.getString(""));
            success = adManager.tryLoad();
        } else if (!TextUtils.isEmpty(adType)) {
            adManager.setAdType(adType);
            success = adManager.tryLoadRewarded();
        } else {
            adManager.setAdType("");
            success = adManager.tryShow();
        }

        // show runs whatever the attempt returned; close follows only when the attempt acted on
        // the SDK.
        adManager.show();

        if (success) {
            adManager.close();
        }
    }
}
