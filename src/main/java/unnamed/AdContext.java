/*
 * Runs one placement's ad lifecycle. load reads the placement config (cache first, then the
 * experiment config), turns each slot into a network loader through createLoader, filters the
 * loaders with AdFrequencyManager and runs them as an AdCallback waterfall. As the loaders'
 * listener, onFinished keeps the first filled loader and renders it as a banner when it can. show
 * then plays the ad or binds the banner. Shown, close and failure events update state here before
 * being passed to the outside listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdemex.android.experiment.AbTestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个投放位：读取它的广告位，按顺序加载，保存加载到的广告并展示
 */
public class AdContext implements AdLifecycleListener {
    /** 投放位的设置 */
    public final Settings settings = new Settings();
    /**
     * Int id, passed to requests as its decimal string.
     */
    private final int placementId;
    /**
     * One tracker shared by every loader this context creates; onLoad is called on it at each
     * load.
     */
    private final AdTracker tracker = new AdTracker();
    private Activity activity;
    /**
     * Outside listener. It may be null, in which case events only update state here.
     */
    private AdLifecycleListener listener;
    private ViewGroup container;
    private int layoutRes;
    /**
     * Non-null while a waterfall is running; it blocks further loads until the waterfall fills,
     * fails or is destroyed.
     */
    private AdCallback flow;
    /**
     * Loader whose session holds the ad ready to show. It is null before a fill and after close or
     * destroy.
     */
    private BaseAdLoader loaded;
    /**
     * True once a full-screen ad has been shown; banners leave it false so they can be shown
     * again.
     */
    private boolean shown;
    private boolean bannerShown;

    AdContext(int placementId) {
        this.placementId = placementId;
    }

    public static class Settings {
        public final Interstitial interstitial = new Interstitial();

        public static class Interstitial {
            /** 插屏前倒计时的秒数，0用默认值 */
            public int delaySeconds;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdLifecycleListener listener) {
        this.listener = listener;
    }

    public void setContainer(ViewGroup container, int layoutRes) {
        this.container = container;
        this.layoutRes = layoutRes;
    }

    public ActivityTracker getActivityTracker() {
        return ManagerRegistry.getActivityTracker();
    }

    /** 投放位的配置：先查缓存，再查实验配置 */
    ConfigEntry getConfig() {
        // A cache hit returns the stored entry. Otherwise the experiment node is reparsed with an
        // id field added and the result is cached. A missing node or bad JSON returns null without
        // caching, so the lookup is repeated on the next call.
        ConfigEntry entry = ConfigCache.getInstance().getItem(placementId);
        if (entry == null) {
            JsonTreeNode node = AbTestManager.getInstance().getItemById(placementId, JsonTreeNode.class);
            if (node == null) {
                return null;
            }
            try {
                // Parsing the node's JSON string creates a new JSONObject, so adding id does not
                // change the node AbTestManager holds.
                entry = ConfigEntry.parse(new JSONObject(node.getJson().toString()).put("id", placementId));
            } catch (JSONException e) {
                return null;
            }
            ConfigCache.getInstance().putItem(entry);
        }
        return entry;
    }

    /** 按广告位的网络和形式创建加载器 */
    static BaseAdLoader createLoader(AdSlotConfig slot) {
        // Styles without a case return null, and load skips those slots.
        switch (slot.getStyle()) {
            case max_banner:
                return new MaxBannerAd();
            case chartboost_full:
                return new ChartboostInterstitial();
            case chartboost_rewards_video:
                return new ChartboostRewardedAd();
            case applovin_full:
                return new AppLovinInterstitial();
            case adcolony_full:
                return new AdColonyInterstitialAd();
            case pangle_full:
                return new PangleFullscreenAd();
            case ironsource_full:
                return new IronSourceInterstitial();
            case unity_full:
                return new UnityInterstitial();
            case topon_splash:
                return new SplashAdLoader();
            default:
                return null;
        }
    }

    public boolean isReady() {
        // Ready means a filled loader is held and a full-screen show has not used it up.
        return loaded != null && !shown;
    }

    public void load(Map<String, String> params) {
        // Ignored while a waterfall runs or an ad is waiting, so repeated preload or onPageShow
        // calls never start parallel waterfalls.
        if (flow != null || isReady()) {
            return;
        }
        ConfigEntry entry = getConfig();
        // Analytics.get() must already be initialised, because its config is read here. extra is
        // the map's toString, such as {k=v}, or null when there are no params.
        AdRequestConfig request = new AdRequestConfig(new LazyProvider(Analytics.get().getConfig()))
                .setActivity(activity).setPlacementId(String.valueOf(placementId))
                .setExtra(params == null ? null : params.toString()).setLoadListener(this);
        List<BaseAdLoader> loaders = new ArrayList<>();
        if (entry != null) {
            // Prices are updated only when a config entry exists.
            AdUnitSwitcher.getInstance().updatePrices(placementId, entry);
        }
        // With no config the waterfall is empty, and AdCallback reports that as a load failure
        // straight away.
        for (AdSlotConfig slot : entry == null ? new ArrayList<AdSlotConfig>() : entry.getSlots()) {
            BaseAdLoader loader = createLoader(slot);
            if (loader != null) {
                loaders.add(loader.setSlot(slot).setTracker(tracker).setListener(this));
            }
        }
        tracker.onLoad();
        // flow is assigned before start, so a synchronous failure callback can clear it again.
        flow = request.build();
        // Frequency caps may drop loaders before the waterfall starts.
        flow.start(AdFrequencyManager.getInstance().filterAds(placementId, loaders));
    }

    public void preload(Map<String, String> params) {
        load(params);
    }

    public void onPageShow(Map<String, String> params) {
        load(params);
    }

    public boolean show(Map<String, String> params) {
        // When nothing is ready, show starts a load if none is running and returns false; the
        // caller must try again later.
        if (!isReady()) {
            load(params);
            return false;
        }
        // Points the request at the current activity, which may differ from the one used at load
        // time.
        loaded.getAdRequest().setActivity(activity);
        AdTaskBase<?> ad = loaded.session.getAdData();
        // An ad with a view controller is a banner and is bound into the container; any other ad
        // shows itself.
        if (ad instanceof AdHolder && ((AdHolder<?>) ad).container != null) {
            renderBanner();
        } else {
            ad.show();
        }
        return true;
    }

    /** 插屏前的倒计时结束：展示广告 */
    public void onInterstitialDismissed() {
        // Passes null params, so if no ad is ready, the load started here carries no extra.
        show(null);
    }

    public boolean isBannerVisible() {
        // True only if the banner was rendered here and the container is on screen according to
        // View.isShown.
        return bannerShown && container != null && container.isShown();
    }

    @SuppressWarnings("unchecked")
    public void renderBanner() {
        // Skipped until both an ad and a container exist; onFinished calls this again when an ad
        // arrives.
        if (loaded == null || container == null) {
            return;
        }
        AdTaskBase<?> ad = loaded.session.getAdData();
        if (ad instanceof AdHolder && ((AdHolder<?>) ad).container != null) {
            AdViewController<Object> view = ((AdHolder<?>) ad).container;
            view.setContainer(container, layoutRes);
            view.bindAd(ad);
            view.onAdShown();
            // The container becomes visible only after the ad is bound and its shown callback has
            // run.
            container.setVisibility(View.VISIBLE);
            bannerShown = true;
        }
    }

    /**
     * Releases the held ad and clears all state so the next load starts fresh. A waterfall already
     * running can still deliver an ad later through onFinished.
     */
    public void destroy() {
        if (loaded != null && loaded.session.getAdData() != null) {
            loaded.session.getAdData().release();
        }
        loaded = null;
        flow = null;
        shown = false;
        bannerShown = false;
    }

    @Override
    public void onFinished(ActivityState state) {
        // Only the first fill is taken; later fills while one is held are ignored, and so is a
        // null state.
        if (state != null && loaded == null) {
            loaded = state.getLoader();
            flow = null;
            shown = false;
            renderBanner();
        }
    }

    @Override
    public void onAdFailedToLoad(AdEvent event) {
        // Clearing flow lets the next load start a new waterfall.
        flow = null;
        if (listener != null) {
            listener.onAdFailedToLoad(event);
        }
    }

    @Override
    public void onAdShown(ActivityState state) {
        // 横幅加载后可以反复展示，全屏广告展示一次就用掉了
        shown = loaded == null || !loaded.getAdStyle().isBannerAd();
        // Every show counts against the placement's frequency cap, banners included.
        AdFrequencyManager.getInstance().markShown(placementId);
        if (listener != null) {
            listener.onAdShown(state);
        }
    }

    @Override
    public void onAdClicked(ActivityState state) {
        if (listener != null) {
            listener.onAdClicked(state);
        }
    }

    @Override
    public void onAdClosed(ActivityState state) {
        // Closing drops the loaded ad, so the next show has to load a new one.
        loaded = null;
        shown = false;
        if (listener != null) {
            listener.onAdClosed(state);
        }
    }

    @Override
    public void onAdFailedToShow(ActivityState state, AdEvent event) {
        if (listener != null) {
            listener.onAdFailedToShow(state, event);
        }
    }

    @Override
    public void onUserEarnedReward(ActivityState state, ValueHolder reward) {
        if (listener != null) {
            listener.onUserEarnedReward(state, reward);
        }
    }

    @Override
    public void onAdImpression(ActivityState state) {
        if (listener != null) {
            listener.onAdImpression(state);
        }
    }
}
