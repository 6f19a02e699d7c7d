/*
 * Process-wide holder of the current ad state, kept as strings. The ad unit id chooses the
 * AdContext from AdFactory that does the actual load, show and destroy. The setters for ad type
 * and ad unit id run a single change listener. Settings wraps the remote config so that callers
 * get defaults when it is missing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.ads.AdsStrings;

import java.util.Objects;

/**
 * 当前广告的状态：类型、广告单元和网络等；加载和展示交给广告单元对应的投放位
 */
public class AdSdk {
    /**
     * Created lazily under the class lock; the context passed to getInstance is never used.
     */
    private static AdSdk instance;
    private Runnable listener;
    private String adType = "";
    private String adUnitId = "";
    private String networkName = "";
    private String adSize = "";
    private String appKey = "";
    private String userId = "";
    private String sessionId = "";
    private String lastError = "";
    private boolean fallback;
    private boolean showing;

    public static synchronized AdSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    /** 投放位的开关、重试间隔和优先级，来自远程配置 */
    public static Settings getSettings(Context context) {
        // A new wrapper on every call, reading the remote config again each time.
        return new Settings(AbTestManager.getInstance().getItemByKey(AdsStrings.getString(""), RemoteConfig.class));
    }

    public static class Settings {
        private final RemoteConfig config;

        Settings(RemoteConfig config) {
            this.config = config;
        }

        /**
         * With no remote config, the placement stays enabled and both the delay and the priority
         * are 0.
         */
        public boolean isEnabled() {
            return config == null || config.isEnabled();
        }

        public int getRetryDelay() {
            return config == null ? 0 : config.getDelayMs();
        }

        public int getPriority() {
            return config == null ? 0 : config.getPriority();
        }
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    /**
     * The listener fires only when the value really changes, and before the field is assigned, so
     * reading the field inside it still gives the old value.
     */
    private void changed(String before, String after) {
        if (!Objects.equals(before, after) && listener != null) {
            listener.run();
        }
    }

    private AdContext current() {
        // isDigitsOnly accepts an empty string, so the isEmpty check is what keeps "" from
        // reaching parseInt. For example, "12" resolves to AdFactory.create(12), while "ab12"
        // gives null.
        return TextUtils.isDigitsOnly(adUnitId) && !adUnitId.isEmpty()
                ? AdFactory.getInstance().create(Integer.parseInt(adUnitId)) : null;
    }

    public void load() {
        AdContext context = current();
        if (context != null) {
            context.load(null);
        }
    }

    public void show() {
        AdContext context = current();
        // showing holds whether the context accepted the show; it is false when there is no valid
        // unit id.
        showing = context != null && context.show(null);
    }

    public void play() {
        // When fallback is set, a load is started just before showing.
        if (fallback) {
            load();
        }
        show();
    }

    public void showRewarded() {
        show();
    }

    /**
     * Destroys the context for the current unit and clears showing, whether or not an ad was up.
     */
    public void close() {
        AdContext context = current();
        if (context != null) {
            context.destroy();
        }
        showing = false;
    }

    public boolean isLoaded() {
        AdContext context = current();
        return context != null && context.isReady();
    }

    public boolean isReady() {
        return isLoaded();
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean hasPendingReward() {
        // True only while an ad is showing and the ad type matches the configured string.
        return showing && adType.equals(AdsStrings.getString(""));
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public String getSdkVersion() {
        return Analytics.getSdkVersion();
    }

    public String getChannel() {
        return AdsStrings.getString("");
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        // Notify is called before the assignment, and the raw argument is compared.
        changed(this.adType, adType);
        this.adType = adType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        changed(this.adUnitId, adUnitId);
        // null is stored as "", so current() always gets a non-null string.
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLastError() {
        return lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }
}
