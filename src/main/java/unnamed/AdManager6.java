/*
 * Gives the Unity player one shared object for ads, experiment config, device queries, native
 * actions and lifecycle hooks. Queries, ShowAd, ShowRewardAd, ShowOpenAd and AdPageShow run on the
 * calling thread. The other calls are posted through MainThreadPoster to private workers. Each ad
 * path gets a per-placement AdContext from AdFactory, sets the current activity and a forwarder
 * from adListeners, then loads or shows it. String keys choose a branch by a case-insensitive
 * match against c0Z449Nj results, and getters return 0, false or an empty string for any key that
 * matches nothing. Banner and open ads share one overlay that setupAdLayout adds once, and
 * bannerAd keeps the last loaded banner so later visibility changes and onResume can render it
 * again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.R;
import com.applovin.impl.sdk.c0Z449Nj;
import com.connect.share.interf.IShareCallback;
import com.unity3d.player.UnityPlayer;

import header.HeaderFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类
 *
 */
public class AdManager6 {
    /**
     * The instance is created eagerly and never replaced, so the views it inflates from the
     * activity stay referenced for the whole process.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdManager6 sInstance = new AdManager6();

    public static final String TAG = c0Z449Nj.c0Z449Nj("");

    /**
     * The constructor is private, so sInstance is the only instance and all of its fields are
     * shared by every caller.
     */
    private AdManager6() {

    }

    /**
     * This caches the application context, filled lazily by getContext so later calls skip the
     * activity lookup.
     */
    private Context context;

    /**
     * On first use it takes the application context of the current Unity activity and keeps it, so
     * callers after that do not depend on the activity still being set.
     */
    public Context getContext() {
        if (context != null){
            return context;
        }
        return context = getActivity().getApplicationContext();
    }

    /**
     * The activity is read from UnityPlayer each time rather than stored, so ad contexts always
     * get the activity that is current at the moment of the call.
     */
    private Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Load2ShowBanner and onResume use this check to skip work when there is no activity or the
     * activity is finishing.
     */
    private boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    // 被加入列表的广告事件监听器
    private HashMap<AdEventListener, AdEventForwarder> adListeners = new HashMap<>();

    // 横幅广告父容器
    private ViewGroup bannerParent;
    // 横幅广告内容容器
    private ViewGroup bannerContainer;
    // 当前激活的横幅广告
    private AdContext bannerAd;

    // 广告根布局及开屏广告容器
    private ViewGroup adLayout;
    /**
     * openAdContainer, bannerParent and bannerContainer are looked up inside adLayout, so they
     * stay null until setupAdLayout succeeds.
     */
    private ViewGroup openAdContainer;

    /**
     * This flag guards setupAdLayout so the overlay is added to the activity only once, and it is
     * set only after addContentView returns.
     */
    private boolean layoutReady;

    /**
     * The method is synchronized because both the open-ad path and the posted banner path can call
     * it. The finally block logs one warning for each view it could not find, so a partial layout
     * can be seen in the log.
     */
    private synchronized void setupAdLayout() {
        if (layoutReady) {
            return;
        }
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj(""));
        try {
// 从布局文件中获取广告布局和广告容器
            adLayout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.main_ad_layout, null);
            // MATCH_PARENT in both directions makes the ad layout cover the whole activity content
            // as an overlay.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            openAdContainer = adLayout.findViewById(R.id.ad_open_container);
            bannerParent = adLayout.findViewById(R.id.ad_banner_parent);
            bannerContainer = bannerParent.findViewById(R.id.ad_container);
            // addContentView adds the layout next to the views already on screen instead of
            // replacing them, so the Unity view stays in place beneath it.
            UnityPlayer.currentActivity.addContentView(adLayout, layoutParams);
            // only a layout that is in the window is ready; a failed one is built again on the next call
            layoutReady = true;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (adLayout == null) {
                DebugLogger.logWarning(TAG, c0Z449Nj.c0Z449Nj(""));
            } else {
                if (openAdContainer == null) {
                    DebugLogger.logWarning(TAG, c0Z449Nj.c0Z449Nj(""));
                }
                if (bannerParent == null) {
                    DebugLogger.logWarning(TAG, c0Z449Nj.c0Z449Nj(""));
                }
                if (bannerContainer == null) {
                    DebugLogger.logWarning(TAG, c0Z449Nj.c0Z449Nj(""));
                }
            }
        }
    }

    /*
     * 功能实验参数接口
     */

    public void PostAbRequest(String config) {
        // The experiment request is posted, so the AbTestManager lookup and postTask happen later
        // on the main thread.
        MainThreadPoster.post(() -> sendAbRequest(config));
    }

    public void AddAbListener(String config, AbTestListener listener) {
        // The listener is wrapped with its config name, and the wrapper is passed to fetchConfig
        // with the flag true.
        AbResultCallback callback = AbResultCallback.create(listener, config);
        com.ixdemex.android.experiment.AbTestManager.getInstance().fetchConfig(config, callback, true);
    }

    public void RemoveAbListener(String config, AbTestListener listener) {
    }

    public void AddNtpListener(NtpListener listener) {
        // The Unity listener is wrapped before it is registered with the experiment storage.
        // RemoveNtpListener finds the registration again through NtpListenerWrapper.of.
        NtpListenerWrapper wrapper = NtpListenerWrapper.create(listener);
        com.ixdemex.android.experiment.AbTestManager.getInstance().getStorage().addListener(wrapper);
    }

    public void RemoveNtpListener(NtpListener listener) {
        com.ixdemex.android.experiment.AbTestManager.getInstance().getStorage().removeListener(NtpListenerWrapper.of(listener));
    }

    /*
     * 常用数据接口
     */

    private String buildConfigJson() {
        // Each build flag becomes one JSON field. Values that BuildFlags.isTrue or
        // BuildFlags.isFalse accept become JSON booleans, and any other value stays a string. A
        // JSONException stops the loop and returns the fields added so far.
        JSONObject json = new JSONObject();
        try {
            BuildFlags.Flags flags = BuildFlags.getFlags();
            Set<String> keys = flags.keys();
            if (keys != null) {
                for (String key : keys) {
                    String value = flags.get(key);
                    if (BuildFlags.isTrue(value)) {
                        json.put(key, true);
                    } else if (BuildFlags.isFalse(value)) {
                        json.put(key, false);
                    } else {
                        json.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * An empty or null attr returns 0 at once, and an attr that matches none of the keys also
     * returns 0, but the second case is still logged.
     */
    public int getInt(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return 0;
        }
        int result = 0;
        if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = NotchHelper.getNotchHeight(getActivity());
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = ScreenInfo.from(getContext()).getWidth();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = ScreenInfo.from(getContext()).getHeight();
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + attr + c0Z449Nj.c0Z449Nj("")+ result);
        return result;
    }

    /**
     * When the ad-id info is marked limited, the id comes from AdIdManager.fetchAdId. Otherwise it
     * comes from the info itself. Any Throwable is caught, so the result is never thrown and stays
     * empty on failure.
     */
    private String getAdvertisingId() {
        String id = "";
        try {
            AdIdInfo adIdInfo = AdIdManager.getInstance().getAdIdInfo();
            if (adIdInfo.isLimited()) {
                id = AdIdManager.fetchAdId(getContext());
            } else {
                id = adIdInfo.getId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + id);
        return id;
    }

    /**
     * The key chooses one source for the result. Unmatched keys give an empty string, and every
     * branch except the config lookup falls through to the shared log line.
     */
    public String getString(String attr, @Nullable String value) {
        if (TextUtils.isEmpty(attr)) {
            return "";
        }
        String result = "";
        if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = buildConfigJson();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = NativeBridge.getValue(getContext());
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = AdSdk.getInstance(getContext()).getSdkVersion();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = AdSdk.getInstance(getContext()).getChannel();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = getAdvertisingId();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = getCountryCode();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = com.ixdemex.android.experiment.AbTestManager.getInstance().getDeviceId();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = getAppName();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = DeviceInfoFormatter.getDeviceInfo(getContext());
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            // This branch uses value as the experiment config name. It returns early without the
            // shared log. An empty name or a null config both give the empty result.
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + value);
            JSONObject object = com.ixdemex.android.experiment.AbTestManager.getInstance().getConfig(value);
            return object != null ? object.toString() : result;
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = NativeBridge.getNetInfo(getContext());
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = HeaderFactory.create(getContext()).toString();
        }else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = SystemInfo.getInfo(getContext());
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + attr + c0Z449Nj.c0Z449Nj("") + result);
        return result;
    }


    /**
     * The label comes from applicationInfo.labelRes. When an app has only a literal label,
     * labelRes is 0, getString throws Resources.NotFoundException, and the catch returns an empty
     * string.
     */
    private  String getAppName(){
        String appName = "";
        try {
            int labelRes = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).applicationInfo.labelRes;
            appName = getContext().getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }
    /**
     * The method is synchronized like setupAdLayout and getAdListener, so Unity threads calling it
     * wait on the same monitor. It returns false for an empty key and for any key that matches
     * nothing.
     */
    public synchronized boolean Is(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return false;
        }
        boolean result = false;
        if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = NetworkUtil.isNetworkAvailable(getContext());
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = AdConfigWaiter.getInstance().isFinished();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = PackageUtils.isAppUpdated(getContext());
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = com.ixdemex.android.experiment.AbTestManager.getInstance().getStorage().isActive();
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            // A Throwable from PoManager is swallowed, so this key reports false whenever that
            // class cannot answer.
            try {
                result = com.ixdemex.android.po.PoManager.isLoaded();
            } catch (Throwable ignore) {
            }
        } else if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            result = NativeBridge.isSupported(getContext());
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + attr + c0Z449Nj.c0Z449Nj("")+ result);
        return result;
	}

    /**
     * Only one key is recognised. A build flag chooses wall-clock time from
     * System.currentTimeMillis or the long held in the experiment storage. Every other key returns
     * 0.
     */
    public long getLong(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return 0;
        }
        long result = 0;
        if (attr.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            boolean useSystemTime = BuildFlags.isEnabled(c0Z449Nj.c0Z449Nj(""));
            if (useSystemTime) {
                DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj(""));
                result = System.currentTimeMillis();
            } else {
                DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj(""));
                result =com.ixdemex.android.experiment.AbTestManager.getInstance().getStorage().getLong();
            }
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + attr + c0Z449Nj.c0Z449Nj("") + result);
        return result;
    }

    public void On(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return;
        }
        // The action is posted, so it runs on the main thread after On returns, and the caller
        // gets no result or error.
        MainThreadPoster.post(() -> dispatchAction(attr));
    }

    private void dispatchAction(String action) {
        // The c0Z449Nj result is the receiver, so each comparison is made against the key string
        // and not against the incoming action.
        if (c0Z449Nj.c0Z449Nj("").equalsIgnoreCase(action)) {
            DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj(""));
            Activity activity = getActivity();
            // AdConfigWaiter gets the activity as it is at dispatch time, which may be null if
            // Unity has no current activity then.
            AdConfigWaiter.getInstance().load(activity);
        } else if (c0Z449Nj.c0Z449Nj("").equalsIgnoreCase(action)) {
            DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj(""));
            // Only the call's side effect matters, since its return value is dropped. Any
            // Throwable is swallowed like the other Fission and PoManager calls.
            try {
                com.ixdemex.android.po.PoManager.isEnabled();
            } catch (Throwable ignore) {
            }
        } else if (c0Z449Nj.c0Z449Nj("").equalsIgnoreCase(action)) {
            try {
                FissionFacade.getInstance().refresh();
            } catch (Throwable ignore) {
            }
        } else if (c0Z449Nj.c0Z449Nj("").equalsIgnoreCase(action)) {
            try {
                FissionFacade.getInstance().refresh();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * The arguments move on their way through. target becomes the action key, content (extra with
     * null turned into an empty string) becomes the target, and the raw extra, which can still be
     * null, becomes elseInfo.
     */
    public void Jump(String target, String extra) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        String content = extra == null ? "" : extra;
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + target + c0Z449Nj.c0Z449Nj("")+ content);
        MainThreadPoster.post(() -> performNativeAction(target, content, extra));
    }

    /**
     * A null value is turned into an empty string before matching. The flag `on` is true when the
     * value equals either of two keys, ignoring case, and all three toggle branches share it.
     */
    public void SetKeyVal(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            value = "";
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + key + c0Z449Nj.c0Z449Nj("") + value);
        boolean on = value.equalsIgnoreCase(c0Z449Nj.c0Z449Nj("")) || value.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""));
        if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            com.ixdemex.android.experiment.AbTestLogger.setEnabled(on);
        } else if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            com.ixdemex.android.experiment.AbTestLogger.setLoggingEnabled(on);
        } else if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            applySetting(value);
        } else if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            try {
                FissionFacade.getInstance().setEnabled(on);
            } catch (Throwable ignore) {
            }
        } else if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            try {
                // The value must be a JSON object. A parse failure lands in the outer catch and
                // nothing changes. For example, an amount field of 1.5 goes on to
                // configureCurrency, but an amount of 0, a missing amount or an empty event name
                // makes the method return without a call.
                JSONObject object = new JSONObject(value);
                String evt = object.optString(c0Z449Nj.c0Z449Nj(""), "");
                double amt = object.optDouble(c0Z449Nj.c0Z449Nj(""), 0);
                int type = object.optInt(c0Z449Nj.c0Z449Nj(""), 0);
                if (TextUtils.isEmpty(evt) || amt == 0) {
                    return;
                }
                // The currency call is first made with a double amount. If that throws, it is
                // tried again with the amount cast to float.
                try {
                    FissionFacade.getInstance().configureCurrency(evt, amt, type);
                } catch (Throwable ignore) {
                    FissionFacade.getInstance().configureCurrency(evt, (float) amt, type);
                }
            } catch (Throwable ignore) {
            }
        } else if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj("")) ||
                key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            // 这两个键不做处理
        } else if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.setValue(getContext(), value);
        }
    }

    /**
     * Only one key is handled. Objects that are not an IShareCallback, and null objects, are
     * dropped without a log.
     */
    public void SetObject(String key, Object obj) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (key.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            if (obj == null){
                return;
            }
            try {
                if (obj instanceof IShareCallback) {
                    FissionFacade.getInstance().setListener((IShareCallback) obj);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * The config name is turned into an int by AbTestManager, and that int is posted as the task
     * type.
     */
    private static void sendAbRequest(String config){
        int type = com.ixdemex.android.experiment.AbTestManager.getInstance().getIntValue(config);
        com.ixdemex.android.experiment.AbTestManager.getInstance().postTask(type);
    }

    /**
     * Whatever branch runs, the settings string is logged afterwards. Failures from
     * AdIdManager.load are caught and only printed.
     */
    private void applySetting(String settings) {
        if(!ConfigSerializer.isValid(settings)) {
            try {
                AdIdManager.getInstance().load(getContext(), settings);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + settings);
    }

    /**
     * 广告事件列表接口
     */

    public void AddAdListener(int placementId, AdEventListener listener) {
        // The placement's AdContext gets a forwarder from getAdListener, so the same listener is
        // reused by later ShowAd calls on that placement. Exceptions from AdFactory are printed
        // and otherwise ignored.
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId + c0Z449Nj.c0Z449Nj("") + listener.hashCode());
        try {
            AdFactory.getInstance().create(placementId).setListener(getAdListener(listener, placementId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One forwarder is kept per listener, found through the listener's equals and hashCode, and it
     * is bound to a single placement. For example, listener L used for placement 3 and then 5
     * first creates forwarder(3). It is then replaced by forwarder(5) in the map, and a later call
     * for 3 creates a new forwarder(3). The method is synchronized because it both reads and
     * writes the HashMap.
     */
    private synchronized AdEventForwarder getAdListener(AdEventListener listener, int placementId) {
        AdEventForwarder callback = adListeners.get(listener);
        if (callback == null || !callback.isFor(placementId)) {
            callback = AdEventForwarder.create(listener, placementId);
            adListeners.put(listener, callback);
        }
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId + c0Z449Nj.c0Z449Nj("") + callback.hashCode());
        return callback;
    }

    /*
     * 统计接口
     */

    public void Track(int placementId, String eventId, String values) {
        // Only placement ids 512 and 513 are recorded. Any other id returns with no log.
        if (placementId != 512 && placementId != 513) {
            return;
        }

        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + eventId + c0Z449Nj.c0Z449Nj("") + values);
        CachedAd ad = Analytics.get().newEvent(placementId, eventId);
        // Every JSON field becomes an event parameter. When the map is empty the event is still
        // requeued, just without extra parameters.
        Map<String, String> paramMap = JsonUtil.toMap(values);
        if (!paramMap.isEmpty()) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                ad.put(entry.getKey(), entry.getValue());
            }
        }
        ad.requeue();
    }

	/*
     * 广告接口
	 */

    public boolean HadCache(int placementId) {
        // This reports whether the placement's context says it is ready. It runs on the caller's
        // thread and does not start a load.
        boolean ready = AdFactory.getInstance().create(placementId).isReady();
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + placementId + " " + ready);
        return ready;
    }

    /**
     * Unlike AdPageClick, the page-show call runs on the caller's thread with the parsed
     * parameters.
     */
    public void AdPageShow(int placementId, String params) {
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        AdContext context = AdFactory.getInstance().create(placementId);
        Map<String, String> paramMap = JsonUtil.toMap(params);
        context.onPageShow(paramMap);
    }

    public void AdPageClick(int placementId, String params) {
        // The click is posted to the main thread, where the placement's context is preloaded with
        // the click parameters.
        MainThreadPoster.post(() -> destroyAdWithParams(placementId, params));
    }

    /**
     * 获取广告位并以参数调用 preload
     *
     * @param placementId 广告位ID，用于识别具体的广告位置
     * @param params 包含广告参数的JSON字符串
     */
    private static void destroyAdWithParams(int placementId, String params) {
        // This uses the same AdFactory lookup as the other paths, so the preload acts on the
        // placement's shared context.
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        AdContext context = AdFactory.getInstance().create(placementId);
        Map<String, String> paramMap = JsonUtil.toMap(params);
        context.preload(paramMap);
    }


    public void LoadAd(int placementId) {
        MainThreadPoster.post(() -> loadPlacement(placementId));
    }

    /**
     * The show is tried first. If it reports false, a load is posted for a later show. Because
     * LoadAd posts, that load starts only after this method has returned.
     */
    public boolean Load2ShowAd(int placementId, String params, AdEventListener listener) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        boolean showResult = ShowAd(placementId, params, listener);
        if (!showResult) {
            LoadAd(placementId);
        }
        return showResult;
    }

    /**
     * The activity and listener are set before show, so callbacks from this show go to the
     * forwarder for this listener and placement. Any exception gives false.
     */
    public boolean ShowAd(int placementId, String params, AdEventListener listener) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        try {
            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            context.setListener(getAdListener(listener, placementId));
            Map<String, String> paramMap = JsonUtil.toMap(params);
            boolean result = context.show(paramMap);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void LoadRewardAd(int placementId) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        // The load is posted and uses loadRewardPlacement, which sets no listener. Events reach
        // only a forwarder attached earlier.
        MainThreadPoster.post(() -> loadRewardPlacement(placementId));
    }

    public void Load2ShowRewardAd(int placementId, String params, AdEventListener listener) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        // Despite the name, the posted worker attaches the listener and loads with the parameters,
        // but never calls show.
        MainThreadPoster.post(() -> prepareRewardAd(placementId, listener, params));
    }

    /**
     * This is the same sequence as ShowAd: look up the context, set activity and listener, parse
     * the parameters, then show. The result is false on any exception.
     */
    public boolean ShowRewardAd(int placementId, String params, AdEventListener listener) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        try {
            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            context.setListener(getAdListener(listener, placementId));
            Map<String, String> paramMap = JsonUtil.toMap(params);
            boolean result = context.show(paramMap);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * The activity is checked before posting, but the banner load runs after a delay argument of
     * 2000L, so the activity may have changed by then.
     */
    public void Load2ShowBanner(int placementId, String params) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        if (!isActivityAlive()) {
            return;
        }
        MainThreadPoster.post(() -> loadBannerAd(placementId, params), 2000L);
    }

    public void SetBannerVisible(boolean visible) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + visible);
        // 根据参数设置横幅广告的可见性
        try {
            // Only the visibility update is posted. The catch covers failures in posting, not in
            // the update itself.
            MainThreadPoster.post(() -> updateBannerVisibility(visible));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupAdLayout and show run on the caller's thread here, while the banner path posts them.
     * Without an open-ad container, false is returned before any context is touched.
     */
    public boolean ShowOpenAd(int placementId, String params, AdEventListener listener) {
        DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        try {
            setupAdLayout();
            if (openAdContainer == null) {
                DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj(""));
                return false;
            }

            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            // The open ad renders into the shared container with 0 as the layout argument, while
            // the banner path passes ads_business_banner_layout.
            context.setContainer(openAdContainer, 0);
            context.setListener(getAdListener(listener, placementId));
            Map<String, String> paramMap = JsonUtil.toMap(params);
            boolean result = context.show(paramMap);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This loads with null parameters and does not change the context's listener.
     */
    private void loadRewardPlacement(int placementId) {
        try {
            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            context.load(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 生命周期接口
     */
    public void onCreate() {
        // Fission is set up with the activity current at the call. Any Throwable is swallowed, so
        // a missing Fission class does not stop startup.
        try {
            FissionFacade.getInstance().init(getActivity());
        } catch (Throwable ignore) {
        }
    }

    /**
     * When the activity is alive, a banner re-render is posted. refreshBanner does that only if a
     * ready banner exists and its parent is visible.
     */
    public void onResume() {
        if (!isActivityAlive()) {
            return;
        }
        try {
            MainThreadPoster.post(this::refreshBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fission teardown failures are swallowed the same way as its set-up failures.
     */
    public void onDestroy() {
        try {
            FissionFacade.getInstance().destroy();
        } catch (Throwable ignore) {
        }
    }


    /**
     * 广告加载
     * 1. 删除现有广告
     *
     * @param placementId 广告位ID，用于识别不同的广告位
     */

    private void loadPlacement(int placementId) {
        // This logs with Log.d directly, so it does not go through DebugLogger like the rest of
        // the class.
        Log.d(TAG, c0Z449Nj.c0Z449Nj("") + placementId);
        try {
            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            context.load(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is attached before load, so load callbacks reach the forwarder for this
     * listener and placement. The parsed parameters are passed to load.
     */
    private void prepareRewardAd(int placementId, AdEventListener listener, String paramsJson) {
        try {
            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            context.setListener(getAdListener(listener, placementId));
            Map<String, String> paramMap = JsonUtil.toMap(paramsJson);
            context.load(paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method builds the overlay when needed and needs both banner views. bannerAd is replaced
     * by this context after load is called, whether or not the load later succeeds.
     */
    private void loadBannerAd(int placementId, String params) {
        try {
            setupAdLayout();
            if (bannerParent == null || bannerContainer == null) {
                DebugLogger.logDebug(TAG, c0Z449Nj.c0Z449Nj(""));
                return;
            }
            AdContext context = AdFactory.getInstance().create(placementId);
            context.setActivity(getActivity());
            context.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
            Map<String, String> paramMap = JsonUtil.toMap(params);
            context.load(paramMap);
            bannerAd = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新横幅广告的可见性
     *
     * @param visible 是否可见
     */
    private void updateBannerVisibility(boolean visible) {
        // Before any banner layout exists this does nothing. View.GONE also gives the banner's
        // space back to the layout.
        if (bannerParent != null) {
            bannerParent.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The banner is rendered again only when it is being shown, is ready and is not
            // already visible, which avoids a second render into the same container.
            if (bannerParent != null && bannerContainer != null && bannerParent.getVisibility() == View.VISIBLE &&
                    bannerAd != null && bannerAd.isReady() && !bannerAd.isBannerVisible()) {
                AdContext context = bannerAd;
                context.setActivity(getActivity());
                context.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
                context.renderBanner();
            }
        }
    }

    /**
     * 刷新横幅广告
     */
    private void refreshBanner() {
        // Unlike updateBannerVisibility, this does not check isBannerVisible, so on resume a
        // ready, visible banner is always rendered again.
        if (bannerParent != null && bannerContainer != null && bannerParent.getVisibility() == View.VISIBLE && 
            bannerAd != null && bannerAd.isReady()) {
            AdContext context = bannerAd;
            context.setActivity(getActivity());
            context.setContainer(bannerContainer, R.layout.ads_business_banner_layout);
            context.renderBanner();
        }
    }

    /**
     * 执行原生操作
     *
     * @param action 操作类型
     * @param target 目标内容
     * @param elseInfo 其他信息
     */
    private void performNativeAction(String action, String target, String elseInfo) {
        // The first argument chooses the native call. target is passed to the URL, store and app
        // calls, and elseInfo, which may be null, goes to showMessage.
        if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.openUrl(getContext(), target);
        } else if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.openStore(getContext(), target);
        } else if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.openApp(getContext(), target);
        } else if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.exit(getContext());
        } else if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.showMessage(getContext(), elseInfo);
        } else if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            try {
                // The target must be an integer string. For example, "3" shows Fission info type
                // 3, while a non-number throws NumberFormatException, which is swallowed.
                int type = Integer.valueOf(target);
                FissionFacade.getInstance().showFissionInfo(type);
            } catch (Throwable ignore) {
            }
        } else if (action.equalsIgnoreCase(c0Z449Nj.c0Z449Nj(""))) {
            NativeBridge.restart(getContext());
        }
    }

    private String getCountryCode(){
        String result = "";
        try {
            Resources resources = getContext().getResources();
            Locale locale;
            // On API 24 and above the first locale in the resource configuration is used. Older
            // versions fall back to the JVM default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }
            // getCountry gives an empty string for a locale without a region, and the catch also
            // leaves the result empty.
            result = locale.getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLogger.logInfo(TAG, c0Z449Nj.c0Z449Nj("") + result);
        return result;
    }


    /**
     * This returns the same identity hash as Object, so behaviour is unchanged.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
    @Override
    public String toString() {
        // Each put has its own try, so a failure on one key does not drop the others. The last put
        // catches Throwable so that an IShareCallback class that cannot be resolved does not break
        // toString.
        JSONObject json = new JSONObject();
        try {
            json.put(c0Z449Nj.c0Z449Nj(""), AdManager6.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(c0Z449Nj.c0Z449Nj(""), AdEventListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(c0Z449Nj.c0Z449Nj(""), AbTestListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(c0Z449Nj.c0Z449Nj(""), NtpListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(c0Z449Nj.c0Z449Nj(""), IShareCallback.class.getName());
        } catch (Throwable ignore) {
        }
        return json.toString();
    }

}
