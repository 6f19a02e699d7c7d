/*
 * Keeps one process-wide set of ad request fields and drives a shared ad SDK object from them.
 * Right after construction the instance copies the SDK's current values into its fields on the
 * main thread, then runs loadAd, which maps the ad type to one of three attempt methods. Callers
 * change fields through chainable setters and then call an attempt method. Each attempt that acts
 * on the SDK pushes every field back to it through syncToSdk. The fields are the state these
 * methods share, and reset clears them before a new request is applied.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdemex.droid.from.FromStrings;

public class AdManager {

    AdSdk sdk;
    /**
     * Snapshot of sdk.isReady() taken in reset; nothing else in this class updates it, so isReady
     * reports the value from the last reset.
     */
    boolean ready;
    /**
     * Set by tryShow when the SDK's ad type is one of two configured values yet differs from
     * adType. Once set, tryShow goes on to play even when the SDK already has a loaded ad, and
     * only reset clears it.
     */
    boolean fallback;
    String adType = "";
    String placementId = "";
    /**
     * Empty until a caller sets it or syncToSdk derives it from placementId; it can become null
     * there when no value can be extracted.
     */
    String adUnitId = "";
    String networkName = "";
    String adSize = "";
    String appKey = "";
    String userId = "";
    String sessionId = "";
    String lastError = "";

    /**
     * Created lazily by getInstance and then reused, so the Context passed on later calls is
     * ignored.
     */
    static AdManager instance;

    private AdManager(Context context) {
        this.sdk = AdSdk.getInstance(context);
        // The field copy and first load are deferred to the main thread. Until that task runs the
        // fields keep their empty defaults, and its reset will clear any values a caller set in
        // the meantime.
        MainThreadPoster.post(() -> {
            initFromSdk();
        });
    }

    /**
     * Called only from the try methods, each time after the SDK call they make, so the SDK
     * receives the fields that were current when the attempt was made.
     */
    private void syncToSdk() {
        sdk.setAdType(this.adType);
        sdk.setNetworkName(this.networkName);
        sdk.setAdSize(this.adSize);
        sdk.setAppKey(this.appKey);
        sdk.setUserId(this.userId);
        sdk.setSessionId(this.sessionId);
        sdk.setLastError(this.lastError);

        // A non-empty adUnitId wins over placementId. When it is empty the id is derived; if
        // extractValue returns null the field becomes null and the null check below skips the
        // setter, so the SDK keeps its previous ad unit id.
        if (TextUtils.isEmpty(adUnitId)) {
            this.adUnitId = extractValue(this.placementId);
        }

        if (this.adUnitId != null) {
            sdk.setAdUnitId(this.adUnitId);
        }
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    private void initFromSdk() {
        // reset runs first so that placementId and fallback start cleared, since only the other
        // fields are copied back from the SDK.
        reset();
        setAdType(sdk.getAdType());
        setAdUnitId(sdk.getAdUnitId());
        setNetworkName(sdk.getNetworkName());
        setAdSize(sdk.getAdSize());
        setAppKey(sdk.getAppKey());
        setUserId(sdk.getUserId());
        setSessionId(sdk.getSessionId());
        setLastError(sdk.getLastError());
        // loadAd does nothing when the ad type copied from the SDK is empty.
        loadAd();
    }

    /**
     * Splits input on one separator and looks for the first piece that contains a marker. It
     * splits that piece on a second separator and returns its second element. Pieces that split
     * into fewer than two elements are skipped, so a later matching piece can still supply the
     * value. Returns null for null or empty input or when no piece yields a value. String.split
     * treats its argument as a regular expression.
     */
    private static String extractValue(String input) {
        if (!TextUtils.isEmpty(input)) {
            String[] parts = input.split(FromStrings.getString(""));
            for (String part : parts) {
                if (part != null && part.contains(FromStrings.getString(""))) {
                    String[] valueParts = part.split(FromStrings.getString(""));
                    if (valueParts.length > 1) {
                        return valueParts[1];
                    }
                }
            }
        }
        return null;
    }


    public AdManager setLastError(String val) {
        this.lastError = val;
        return this;
    }

    public void loadAd() {
        // An empty ad type makes the call a no-op and leaves placementId untouched.
        if (!TextUtils.isEmpty(adType)) {
            String type = adType;
            // Pick the load path by ad type.
            int kind = -1;
            // The hash only narrows the candidates; each case still compares with equals, so a
            // different string that shares a hash leaves kind at -1 and falls to the default
            // branch.
            switch (type.hashCode()) {
                case -1253640881:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 4;
                    }
                    break;
                case -1204461845:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 11;
                    }
                    break;
                case -1130222490:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 1;
                    }
                    break;
                case -1095396794:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 10;
                    }
                    break;
                case -1095155359:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 6;
                    }
                    break;
                case -886634403:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 13;
                    }
                    break;
                case -284840886:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 5;
                    }
                    break;
                case 3260:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 0;
                    }
                    break;
                case 96796:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 3;
                    }
                    break;
                case 3392903:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 7;
                    }
                    break;
                case 98553659:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 2;
                    }
                    break;
                case 106069776:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 8;
                    }
                    break;
                case 410812022:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 9;
                    }
                    break;
                case 1192359699:
                    if (type.equals(FromStrings.getString(""))) {
                        kind = 12;
                    }
                    break;
                default:
                    break;
            }
            // Kinds 0 to 4 go through tryLoadRewarded, kinds 5 to 13 through tryShow, and an
            // unmatched type, with kind still -1, through tryLoad; the boolean results are
            // discarded here.
            switch (kind) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    tryLoadRewarded();
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    tryShow();
                    break;
                default:
                    tryLoad();
                    break;
            }
            // cleared after the load has taken its ad unit id from it
            setPlacementId("");
        }
    }

    public AdManager setSessionId(String val) {
        this.sessionId = val;
        return this;
    }

    public String getAdType() {
        return adType;
    }

    public AdManager setAdSize(String val) {
        this.adSize = val;
        return this;
    }

    public void show() {
        sdk.show();
    }

    public AdManager setPlacementId(String val) {
        this.placementId = val;
        return this;
    }

    public void close() {
        sdk.close();
    }

    public AdManager setNetworkName(String val) {
        this.networkName = val;
        return this;
    }

    public AdManager setFallback(boolean val) {
        this.fallback = val;
        return this;
    }

    /**
     * Returns true when it asked the SDK to play and false when the SDK already holds a loaded ad
     * and no fallback is flagged. For example, sdk.isLoaded() true with fallback false stops at
     * the early return, but once the ad type check sets fallback the same state plays instead.
     */
    public boolean tryShow() {
        String adType = sdk.getAdType();
        // The local adType shadows the field and holds the SDK's value; a match with either
        // configured value that differs from this.adType raises fallback.
        if (TextUtils.equals(adType, FromStrings.getString("")) || TextUtils.equals(adType, FromStrings.getString(""))) {
            if (!TextUtils.equals(this.adType, adType)) {
                fallback = true;
                // Each log array is built only when debug logging is on, so the string
                // concatenation costs nothing otherwise.
                if (DebugLogger.isDebugEnabled()) {
                    DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                            FromStrings.getString("") + sdk.getAdType()});
                }
            }
        }


        if (sdk.isLoaded() && !fallback) {
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                        FromStrings.getString("") + sdk.getAdType()});
            }

            return false;
        }

        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                    FromStrings.getString("") + sdk.getAdType()});
        }

        sdk.play();
        syncToSdk();
        return true;
    }

    public AdManager setAppKey(String val) {
        this.appKey = val;
        return this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdManager setAdUnitId(String val) {
        this.adUnitId = val;
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Loads only when the SDK is neither loaded nor showing, then pushes the fields and returns
     * true; otherwise it logs and returns false without touching the SDK.
     */
    public boolean tryLoad() {
        if (!sdk.isLoaded() && !sdk.isShowing()) {
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                        FromStrings.getString("") + sdk.getAdType()});
            }

            sdk.load();
            syncToSdk();
            return true;
        }

        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                    FromStrings.getString("") + sdk.getAdType()});
        }

        return false;
    }

    /**
     * Clears every string field to empty and fallback to false, and refreshes ready from the SDK;
     * the SDK's own values stay as they are until the next syncToSdk.
     */
    public AdManager reset() {
        adType = "";
        placementId = "";
        adUnitId = "";
        networkName = "";
        adSize = "";
        appKey = "";
        userId = "";
        sessionId = "";
        lastError = "";
        fallback = false;
        ready = sdk.isReady();
        return this;
    }

    public AdManager setAdType(String val) {
        this.adType = val;
        return this;
    }

    /**
     * Acts only when the SDK is not loaded, not showing and has no pending reward; then it calls
     * showRewarded, pushes the fields and returns true. loadAd never routes here.
     */
    public boolean tryShowRewarded() {
        if (!sdk.isLoaded() && !sdk.isShowing() && !sdk.hasPendingReward()) {
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                        FromStrings.getString("") + sdk.getAdType()});
            }

            sdk.showRewarded();
            syncToSdk();
            return true;
        }
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                    FromStrings.getString("") + sdk.getAdType()});
        }

        return false;
    }

    public AdManager setUserId(String val) {
        this.userId = val;
        return this;
    }

    /**
     * When the SDK is not ready it sets the SDK's fallback flag, pushes the fields and returns
     * true; a ready SDK gets no call and the method returns false. Unlike tryShow, this leaves
     * this class's own fallback field unchanged.
     */
    public boolean tryLoadRewarded() {
        if (!(sdk.isReady())) {
            if (DebugLogger.isDebugEnabled()) {
                DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                        FromStrings.getString("") + sdk.getAdType()});
            }

            sdk.setFallback(true);
            syncToSdk();
            return true;
        }

        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.logDebug(new String[]{FromStrings.getString(""), FromStrings.getString("") + adType,
                    FromStrings.getString("") + sdk.getAdType()});
        }

        return false;
    }
}
