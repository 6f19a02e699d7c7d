/*
 * Tests the rules around placements: capping of restricted loaders, MAX unit switching by
 * frequency limits, the remote-config wait with its offline dialog, the countdown before an
 * interstitial, a splash that needs an activity, MAX banner rendering, the base tracker and a few
 * small helpers. A single listener records bare event names without placement ids into heard.
 * setUp maps placement 3 to a Chartboost interstitial and 6 to a MAX banner and builds the
 * activity used throughout. idle(millis) advances the main looper clock and is also called from
 * AdNetworksTest for its five-second wait.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.interstitial.api.ATInterstitial;
import com.applovin.mediation.ads.MaxAdView;
import com.ixdemex.droid.activity.BaseExtraActivity;
import com.ixdemex.droid.views.CountdownDialog;
import com.ixdemex.droid.views.MoneNativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    static void idle(long millis) {
        // Moves the looper clock forward by millis and runs everything that falls due; idle(0)
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A Chartboost loader that the capping rules treat as restricted. */
    static class RestrictedLoader extends ChartboostInterstitial implements RestrictedAd {
    }

    /**
     * Impressions are ignored, so they never appear in heard.
     */
    private final AdLifecycleListener listener = new AdLifecycleListener() {
        @Override
        public void onAdFailedToLoad(AdEvent event) {
            heard.add("fail");
        }

        @Override
        public void onAdClosed(ActivityState state) {
            heard.add("closed");
        }

        @Override
        public void onAdClicked(ActivityState state) {
            heard.add("click");
        }

        @Override
        public void onAdShown(ActivityState state) {
            heard.add("show");
        }

        @Override
        public void onAdFailedToShow(ActivityState state, AdEvent event) {
            heard.add("show failed");
        }

        @Override
        public void onUserEarnedReward(ActivityState state, ValueHolder reward) {
            heard.add("reward");
        }

        @Override
        public void onAdImpression(ActivityState state) {
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSdk.start(app);
        AdPipelineTest.placements(app, new Object[]{3, "chartboost_full", "cb-inter"},
                new Object[]{6, "max_banner", "max-banner"});
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void restrictedLoadersNeedTheirCappingConfig() throws Exception {
        BaseAdLoader plain = new ChartboostInterstitial();
        BaseAdLoader restricted = new RestrictedLoader();
        List<BaseAdLoader> loaders = List.of(plain, restricted);
        // Placement 99 has no capping config, so the restricted loader is dropped and the plain
        // one kept.
        assertEquals(List.of(plain), AdFrequencyManager.getInstance().filterAds(99, loaders));
        List<BaseAdLoader> unrestricted = List.of(plain);
        // With nothing restricted in the list, the very same list instance comes back.
        assertSame(unrestricted, AdFrequencyManager.getInstance().filterAds(3, unrestricted));

        // every capping setting reads the one hidden key, clamped: a 50 % chance, 20 shows, 100 minutes apart
        AdPipelineTest.placements(app, new Object[]{100, "chartboost_full", "cb"});
        AdFrequencyManager capping = AdFrequencyManager.getInstance();
        List<BaseAdLoader> filtered = List.of();
        // Each call passes the restricted loader with a 50 % chance, so 60 tries leave about a 1
        // in 2^60 chance of never seeing both loaders.
        for (int i = 0; i < 60 && filtered.size() < 2; i++) {
            filtered = capping.filterAds(100, loaders);
        }
        // When admitted, the restricted loader is put ahead of the plain one.
        assertEquals(List.of(restricted, plain), filtered);
        // Recording a show starts the gap, and ten checks in a row rule out the 50 % draw as the
        // reason the restricted loader is missing.
        capping.markShown(100);
        for (int i = 0; i < 10; i++) {
            assertEquals(List.of(plain), capping.filterAds(100, loaders));
        }
    }

    @Test
    public void maxUnitSwitchingFollowsTheLimiters() throws Exception {
        // A local copy of placement 7 is parsed so the switcher rewrites its slot unit ids in
        // place.
        JSONObject config = new JSONObject().put("id", 7).put("slots", new JSONArray()
                .put(new JSONObject().put("style", "max_banner").put("unit_id", "orig")));
        // every setting of the placement is read under the one hidden key, so each is 7
        AdPipelineTest.placements(app, new Object[]{7, "max_banner", "orig"});
        ConfigEntry entry = ConfigEntry.parse(config);
        AdUnitSwitcher units = AdUnitSwitcher.getInstance();
        units.updatePrices(7, entry);
        // Below the limit the slot keeps its configured unit.
        assertEquals("orig", entry.getSlots().get(0).getAdId());

        // Seven loads of the primary unit reach the limit of 7.
        for (int i = 0; i < 7; i++) {
            units.notifyLoaded(7, AdUnitSwitcher.primaryAdId);
        }
        // the limit is reached: the unit from the placement's settings takes over, and stays while blocked
        units.updatePrices(7, entry);
        // The slot now carries "7", the unit from the placement's settings, and a second update
        // leaves it there.
        assertEquals("7", entry.getSlots().get(0).getAdId());
        units.updatePrices(7, entry);
        assertEquals("7", entry.getSlots().get(0).getAdId());

        // once no limiter triggers for the placement, its original unit comes back
        AdPipelineTest.placements(app, new Object[]{8, "max_banner", "other"});
        units.updatePrices(7, entry);
        // Placement 7 is no longer configured, so no limiter triggers and updatePrices restores
        // "orig".
        assertEquals("orig", entry.getSlots().get(0).getAdId());
    }

    @Test
    public void remoteConfigWaitShowsTheOfflineDialog() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline while waiting for config.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdConfigWaiter.getInstance().load(activity);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline instanceof com.ixdemex.droid.tools.activity.OfflineDialog);
        assertTrue(offline.isShowing());
        // the config key is hidden, so there is no experiment to wait for
        assertFalse(AdConfigWaiter.getInstance().isFinished());
    }

    @Test
    public void countdownThenTheInterstitialShows() {
        AdContext placement = AdFactory.getInstance().create(3);
        placement.setActivity(activity);
        placement.setListener(listener);
        placement.load(null);
        // The interstitial must be loaded before the handler schedules it.
        idle(0);
        InterstitialAdHandler handler = new InterstitialAdHandler(placement);
        // Set before scheduleAd so the handler starts from an already loaded placement.
        handler.loadAdAtStart = true;
        handler.scheduleAd();
        idle(0);
        assertTrue(CountdownDialog.isShowing());
        // 3100 ms is long enough for the countdown dialog to run out and close.
        idle(3100);
        assertFalse(CountdownDialog.isShowing());
        // The show is posted when the countdown ends, so one more idle is needed before the show
        // and close are heard.
        idle(0);
        assertEquals(List.of("show", "closed"), heard);
    }

    @Test
    public void splashWithoutAnActivityLoadsOnARegisteredOne() throws Exception {
        AdPipelineTest.placements(app, new Object[]{15, "topon_splash", "splash-1"});
        AdContext splash = AdFactory.getInstance().create(15);
        // With the only tracked activity removed, the splash has nothing to load on.
        ManagerRegistry.getActivityTracker().removeActivity(activity);
        splash.load(null);
        idle(0);
        // Instead of failing, the load starts BaseExtraActivity and waits for it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseExtraActivity.class.getName(), started.getComponent().getClassName());
        // Creating that activity registers it, after which the pending splash load completes.
        Robolectric.buildActivity(BaseExtraActivity.class, started).setup();
        idle(0);
        assertTrue(splash.isReady());

        ATInterstitial interstitial = new ATInterstitial();
        InterstitialHolder holder = new InterstitialHolder(interstitial);
        // The holder returns false and does not show while it has no activity.
        assertFalse(holder.show());
        holder.setActivity(activity);
        assertTrue(holder.show());
        assertSame(activity, interstitial.getShownOn());
    }

    @Test
    public void maxBannerRendersIntoItsContainerAndGoes() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdContext banner = AdFactory.getInstance().create(6);
        banner.setActivity(activity);
        banner.setListener(listener);
        // The banner is inflated from this layout into the given container.
        banner.setContainer(container, com.applovin.impl.sdk.R.layout.ads_business_banner_layout);
        banner.load(null);
        idle(0);
        assertTrue(banner.isBannerVisible());
        // The banner wraps its MaxAdView as the first child of a MoneNativeLayout placed in the
        // container.
        MoneNativeLayout layout = (MoneNativeLayout) container.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof MaxAdView);
        assertTrue(heard.contains("show"));
        // Showing the banner also queues an ad revenue analytics event.
        assertTrue(AnalyticsTest.queued().toString().contains("ad_revenue"));
        // A click on the MaxAdView reaches the placement listener.
        layout.getChildAt(0).performClick();
        assertTrue(heard.contains("click"));
        banner.destroy();
        // destroy removes the banner views from the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void trackerRecordsAndForwardsToItsPlacement() throws Exception {
        // The listener is set only on placement 3's context, yet the tracker, configured for id 3,
        // reaches it.
        AdFactory.getInstance().create(3).setListener(listener);
        BaseTracker tracker = new BaseTracker(new ConfigItem(new JSONObject().put("", 3)));
        tracker.onAdClicked(null);
        tracker.onAdFailedToLoad(AdEvent.of("no fill"));
        // The click is forwarded to the placement listener but the load failure is not, while the
        // hub records both.
        assertEquals(List.of("click"), heard);
        assertEquals(List.of("click", "error no fill"), tracker.getListenerHub().records);
        // The first check is not throttled and the one right after it is.
        assertFalse(tracker.isThrottled());
        assertTrue(tracker.isThrottled());
        assertFalse(tracker.isReady());
    }

    @Test
    public void smallPiecesWork() {
        assertEquals(0, NotchHelper.getNotchHeight(activity));
        List<String> ran = new ArrayList<>();
        QueueTask task = new QueueTask(1, "test");
        task.runnable = () -> ran.add("ran");
        // enqueue posts the runnable to the main looper instead of running it at once, so it runs
        // only on idle.
        task.enqueue();
        assertTrue(task.posted);
        idle(0);
        assertEquals(List.of("ran"), ran);
        // An unknown resource name returns the default passed in, here 0.
        assertEquals(0, ResourceIds.getResourceId(app, "missing", 0));
    }
}
