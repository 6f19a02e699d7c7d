/*
 * Base for AppLovin ad loaders that tracks SDK initialization in a static flag shared by all
 * instances. runAfterCleanup either runs its callback at once or queues the adapter in a shared
 * static list and posts initializeSdk to the main thread, and the queue is drained when the SDK
 * reports ready. onLoad posts onSdkReady, which hands off to the subclass's onReady. Subclasses
 * store the loaded MaxAd through setBannerAd or setFullscreenAd, and the revenue, tag and
 * reporting methods read whichever one matches the ad style, parsing key-value pairs out of the
 * ad's string form.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.ixdemex.droid.ads.AdsStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AppLovin 适配器基类
 */
public abstract class AppLovinAdapterBase extends BaseAdLoader {
    /**
     * Shared by all adapters and set only once the SDK reports initialized; runAfterCleanup checks
     * it to skip queuing.
     */
    protected static boolean sdkInitialized;
    /**
     * Adapters waiting for SDK init; each appears at most once because runAfterCleanup checks
     * contains before adding.
     */
    private static List<AppLovinAdapterBase> pendingCallbacks = new ArrayList<>();
    private MaxAd bannerAd;
    private MaxAd fullscreenAd;
    /**
     * Limits the AdUnitSwitcher notification in reportFirstEvent to the first call on this
     * instance.
     */
    private boolean firstEventReported = false;
    /**
     * Callback held until the SDK is ready; a later runAfterCleanup call before readiness replaces
     * it, so only the latest one runs.
     */
    protected Runnable afterSdkInit;

    /**
     * Runs the stored callback of every queued adapter, including other instances, and clears the
     * list only after the loop, since removing entries while iterating would break the for-each.
     */
    private void runPendingCallbacks() {
        DebugLogger.logDebug(AdsStrings.getString(""), AdsStrings.getString("") + pendingCallbacks);
        for (AppLovinAdapterBase adapter : pendingCallbacks) {
            if (adapter != null && adapter.afterSdkInit != null) {
                adapter.afterSdkInit.run();
            }
        }
        pendingCallbacks.clear();
    }

    private void initializeSdk() {
        logDebug(AdsStrings.getString("") + request.getActivity());
        // Prefers the activity when one is available and falls back to the plain context, for both
        // the settings and the SDK instance.
        Context context = request.getActivity() != null ? request.getActivity() : request.getContext();
        AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(context);
        // SDK verbose logging follows the app's own debug logging switch.
        appLovinSdkSettings.setVerboseLogging(DebugLogger.isDebugEnabled());
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(appLovinSdkSettings, context);
        appLovinSdk.setMediationProvider(AdsStrings.getString(""));
        appLovinSdk.setUserIdentifier(SystemInfo.getUserId(request.getContext()));
        // If the SDK is already initialized, the queue is drained right away instead of waiting
        // for a listener.
        if (appLovinSdk.isInitialized()) {
            logDebug(AdsStrings.getString(""));
            sdkInitialized = true;
            runPendingCallbacks();
        }
        else {
            // Initialization is asynchronous, so the flag is set and the queue drained only inside
            // this callback.
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    logDebug(AdsStrings.getString("") + configuration);
                    sdkInitialized = true;
                    runPendingCallbacks();
                }
            });
        }
    }

    private void onSdkReady() {
        onReady();
    }

    /**
     * The stored ads feed trackRevenue and the tag methods, which treat a null ad as no data.
     */
    protected void setBannerAd(MaxAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    protected void setFullscreenAd(MaxAd fullscreenAd) {
        this.fullscreenAd = fullscreenAd;
    }

    @Override
    protected void prepare() {

    }

    protected abstract void onReady();

    /**
     * 获取广告字段
     * 
     * @param ad MaxAd 对象
     * @return 字段值
     */
    protected String getAdField(MaxAd ad) {
        // A null ad gives an empty string. Otherwise the method looks up one key in the pairs
        // parsed from the ad's toString, giving null when that key is absent.
        if (ad == null) {
            return "";
        }
        Map<String, String> vars = parseKeyValues(ad + "");
        return vars.get(AdsStrings.getString(""));
    }

    /**
     * 报告展示事件
     */
    protected void reportImpression() {
        startLoad();
        // Track Revenue Amount
        trackRevenue();

        // 通知 AdManager
        String primary = getPrimaryTag();
        // Only an ad whose primary tag equals one of the two AdUnitSwitcher ids, and only in a
        // rewarded or interstitial style, notifies the switcher; any other tag is just logged.
        if (AdUnitSwitcher.primaryAdId.equals(primary)
                || AdUnitSwitcher.secondaryAdId.equals(primary)) {
            if (getAdStyle().isRewardedVideoAd() || getAdStyle().isInterstitial()) {
                AdUnitSwitcher.getInstance().notifyLoaded(request.getAdUnitId(), primary);
            }
        } else {
            DebugLogger.logDebug(AdsStrings.getString(""), AdsStrings.getString(""));
        }
    }

    protected void trackRevenue() {
        // Uses the banner ad for MAX banner styles and the fullscreen ad otherwise; if that ad is
        // missing, nothing is sent.
        MaxAd ad = style.isMaxBanner() ? bannerAd : fullscreenAd;
        if (ad == null) {
            return;
        }
        // The revenue event carries the ad's revenue, format label and network name, plus two
        // fixed strings for placement and source.
        ParamsBuilder params = new ParamsBuilder();
        params.setPrice(ad.getRevenue());
        params.setName(ad.getFormat().getLabel());
        params.setPlacement(AdsStrings.getString(""));
        params.setSource(AdsStrings.getString(""));
        params.setType(ad.getNetworkName());
        FirebaseManager.getInstance().sendRevenue(params);
    }

    @Override
    protected String getPrimaryTag() {
        // The primary tag is the category classifyError derives from the current ad, and it is
        // empty when no ad is stored.
        return classifyError(getAdStyle().isBannerAd() ? bannerAd : fullscreenAd);
    }

    @Override
    protected String getTertiaryTag() {
        return getAdField(getAdStyle().isBannerAd() ? bannerAd : fullscreenAd);
    }

    /**
     * 报告第一次事件
     */
    protected void reportFirstEvent() {
        // onFinish runs on every call; only the notification below is limited to the first call.
        onFinish();

        // 仅报告一次
        if (firstEventReported) {
            return;
        }
        firstEventReported = true;

        // 通知 AdManager
        String primary = getPrimaryTag();
        if (AdUnitSwitcher.primaryAdId.equals(primary)
                || AdUnitSwitcher.secondaryAdId.equals(primary)) {
            if (getAdStyle().isRewardedVideoAd() || getAdStyle().isInterstitial()) {
                AdUnitSwitcher.getInstance().notifyClosed(request.getAdUnitId(), primary);
            }
        } else {
            DebugLogger.logDebug(AdsStrings.getString(""), AdsStrings.getString(""));
        }
    }

    /**
     * Takes the text strictly between two delimiters, splits it into entries and splits each entry
     * into a trimmed key and value, ignoring any parts after the second. An entry without a value
     * throws on split[1] and is skipped. If the end delimiter is missing or comes before the
     * start, substring throws and the map comes back empty. A later duplicate key overwrites the
     * earlier one.
     */
    protected Map<String, String> parseKeyValues(String vars) {
        Map<String, String> map = new HashMap<>();
        try {
            int start = vars.indexOf(AdsStrings.getString(""));
            int end = vars.indexOf(AdsStrings.getString(""));
            String str = vars.substring(start + 1, end);
            String[] args = str.split(AdsStrings.getString(""));
            for (String arg : args) {
                try {
                    String[] split = arg.split(AdsStrings.getString(""));
                    map.put(split[0].trim(), split[1].trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return map;
    }

    /**
     * Maps one field from the ad's string form to a short category. The field is trimmed and
     * stripped of a regex pattern, then tested against substrings in a fixed order, and the first
     * match wins. The nested block is reached only when neither of two substrings is present; if
     * none of its tests match, the cleaned text is returned unchanged. A missing or empty field
     * gives an empty string.
     */
    protected String classifyError(MaxAd ad) {
        if (ad == null) {
            return "";
        }
        String html = parseKeyValues(ad + "").get(AdsStrings.getString(""));
        if (!TextUtils.isEmpty(html)) {
            html = html.trim().replaceAll(AdsStrings.getString(""), "");
        }
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Tests use the lowercased copy so matching ignores case, but an unmatched result keeps
        // the original case.
        String lowerHtml = html.toLowerCase();
        if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        } 
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (lowerHtml.contains(AdsStrings.getString(""))) {
            html = AdsStrings.getString("");
        }
        else if (!lowerHtml.contains(AdsStrings.getString(""))
                && !lowerHtml.contains(AdsStrings.getString(""))) {
            if (lowerHtml.contains(AdsStrings.getString(""))) {
                html = AdsStrings.getString("");
            }
            else if (lowerHtml.contains(AdsStrings.getString(""))) {
                html = AdsStrings.getString("");
            }
            else if (lowerHtml.contains(AdsStrings.getString(""))) {
                html = AdsStrings.getString("");
            }
            else if (lowerHtml.contains(AdsStrings.getString(""))
                    || lowerHtml.contains(AdsStrings.getString(""))) {
                html = AdsStrings.getString("");
            }
        }
        else {
            html = AdsStrings.getString("");
        }
        logDebug(AdsStrings.getString("") + lowerHtml + AdsStrings.getString("") + html);
        return html;
    }

    @Override
    protected boolean checkPreconditions() {
        // Fails early on devices without Google support and logs the API level.
        if (!DeviceCompat.isSupportGoogle) {
            logDebug(AdsStrings.getString("") + Build.VERSION.SDK_INT);
            return false;
        }
        try {
            // An empty class name skips the check. Otherwise Class.forName confirms the class can
            // be loaded, and any Throwable, including linkage errors, makes the check fail.
            String className = AdsStrings.getString("");
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable error) {
            logDebug(AdsStrings.getString("") + error.getMessage());
            return false;
        }
    }

    @Override
    protected void onLoad() {
        // Posting to the main thread defers onReady until after the current call returns.
        MainThreadPoster.post(this::onSdkReady);
    }

    @Override
    protected void runAfterCleanup(Runnable afterCleanup) {
        // Before the SDK is ready, the adapter is queued, its callback stored and initialization
        // posted. Repeated calls before readiness post initializeSdk again but keep a single queue
        // entry.
        if (sdkInitialized) {
            afterCleanup.run();
        } else {
            if (!pendingCallbacks.contains(this)) {
                pendingCallbacks.add(this);
            }
            afterSdkInit = afterCleanup;
            MainThreadPoster.post(this::initializeSdk);
        }
    }

    protected String buildDebugInfo() {
        // The ternaries turn a null tag or slot name into an empty string so the concatenation
        // never prints null.
        String className = TextUtils.isEmpty(getTertiaryTag()) ? "" : getTertiaryTag();
        String slotName = TextUtils.isEmpty(request.getSlotName()) ? "" : request.getSlotName();
        // Joins the tertiary tag, slot name, app version code and the analytics config's version
        // name with fixed labels.
        return AdsStrings.getString("")
                + AdsStrings.getString("")
                + className
                + AdsStrings.getString("")
                + AdsStrings.getString("")
                + AdsStrings.getString("")
                + slotName
                + AdsStrings.getString("")
                + AdsStrings.getString("")
                + AdsStrings.getString("")
                + PackageUtils.getVersionCode(getContext(), getContext().getPackageName())
                + AdsStrings.getString("")
                + AdsStrings.getString("")
                + AdsStrings.getString("")
                + Analytics.get().getConfig().getSettings().getVersionName();
    }
}
