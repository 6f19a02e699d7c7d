/*
 * Robolectric tests that drive each mediated ad network's placement through load and show, reading
 * the results as "event id" strings that GameEvents records. setUp starts the SDK, maps placement
 * ids 8 to 14 to network styles and unit ids, and builds one activity that every placement shows
 * on. loadAndShow loads, drains the main looper, shows only when the load left the placement
 * ready, drains again, and returns the shared heard list, so a test that calls it twice clears the
 * list in between. Some tests also call the network adapters and ad holders directly to check how
 * they treat a missing activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameEvents game = new GameEvents();
    /**
     * Same list object as game.heard, so clearing it here also clears what GameEvents records, and
     * loadAndShow hands back this very list.
     */
    private final List<String> heard = game.heard;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.start(app);
        AdPipelineTest.placements(app, new Object[]{8, "unity_full", "unity-video"},
                new Object[]{9, "pangle_full", "pangle-code"},
                new Object[]{10, "adcolony_full", "zone-a"}, new Object[]{11, "adcolony_full", "zone-b"},
                new Object[]{12, "applovin_full", "max-inter"},
                new Object[]{13, "ironsource_full", "abc"}, new Object[]{14, "ironsource_full", "is-instance"});
        // setup() takes the activity through create, start and resume, so placements receive a
        // live activity to show on.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdContext placement(int id) {
        AdContext context = AdFactory.getInstance().create(id);
        context.setActivity(activity);
        // The forwarder tags each callback with the placement id, which is why expected entries
        // read like "show 8" or "fail 9".
        context.setListener(AdEventForwarder.create(game, id));
        return context;
    }

    /** The app id and key that network inits read from the saved remote config. */
    private static void savedAppId(String appId) {
        // Saves a one-entry nested JSON object holding appId; the network inits read it on their
        // next load, so tests call this between a failing load and a succeeding one.
        ConfigStore.getInstance().saveJson("{\"\": {\"\": \"" + appId + "\"}}");
    }

    private List<String> loadAndShow(int id) {
        AdContext ad = placement(id);
        // Callbacks are posted to the main looper, so nothing reaches heard until idle() runs
        // them.
        ad.load(null);
        AdPipelineTest.idle();
        // Show is skipped when the load failed, so a failing placement yields only its "fail N"
        // entry.
        if (ad.isReady()) {
            ad.show(null);
            AdPipelineTest.idle();
        }
        return heard;
    }

    @Test
    public void unityInterstitialHandsOverItsShowTask() {
        // The Unity placement reports a reward between its show and its close.
        assertEquals(List.of("show 8", "rewarded 8", "closed 8"), loadAndShow(8));

        List<String> shown = new ArrayList<>();
        IUnityAdsShowListener listener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String id, UnityAds.UnityAdsShowError error, String message) {
                shown.add("failed " + id);
            }

            @Override
            public void onUnityAdsShowStart(String id) {
                shown.add("start " + id);
            }

            @Override
            public void onUnityAdsShowClick(String id) {
            }

            @Override
            public void onUnityAdsShowComplete(String id, UnityAds.UnityAdsShowCompletionState state) {
                shown.add("complete " + id);
            }
        };
        // This adapter has an activity and reports start then complete; the next one has none and
        // reports only a show failure, and the asserted order puts both u1 callbacks before u2's
        // failure.
        new UnityShowAdapter(activity, "u1", new UnityAdHandle(null), listener).show();
        new UnityShowAdapter(null, "u2", new UnityAdHandle(null), listener).show();
        AdPipelineTest.idle();
        assertEquals(List.of("start u1", "complete u1", "failed u2"), shown);
    }

    @Test
    public void pangleNeedsItsAppIdThenLoadsAndShows() {
        // With no app id saved yet, the Pangle load fails and nothing is shown.
        assertEquals(List.of("fail 9"), loadAndShow(9));
        heard.clear();
        savedAppId("pangle-app");
        // Once the app id is saved the same placement loads and shows, and as a full-screen video
        // it reports no reward.
        assertEquals(List.of("show 9", "closed 9"), loadAndShow(9));

        TTFullScreenVideoAd video = new TTFullScreenVideoAd();
        FullScreenVideoAdHolder noActivity = new FullScreenVideoAdHolder(video);
        noActivity.setAd(video);
        // No activity has been given, so show does nothing and getShownOn stays null.
        noActivity.show();
        assertNull(video.getShownOn());
        TTRewardVideoAd rewarded = new TTRewardVideoAd();
        RewardVideoAd reward = new RewardVideoAd(rewarded);
        reward.setRewardAd(rewarded);
        reward.show();
        assertNull(rewarded.getShownOn());
        // After an activity is set, the same rewarded ad shows on exactly that activity.
        reward.setActivity(activity);
        reward.show();
        assertSame(activity, rewarded.getShownOn());
    }

    @Test
    public void adColonyConfiguresAtMostOnceInFiveSeconds() {
        // The configure count is compared against its starting value because it lives on AdColony
        // and carries over between tests.
        int before = AdColony.getConfigureCount();
        assertEquals(List.of("show 10", "closed 10"), loadAndShow(10));
        assertEquals(before + 1, AdColony.getConfigureCount());

        heard.clear();
        AdContext second = placement(11);
        second.load(null);
        AdPipelineTest.idle();
        // The second zone is loaded right after the first, so AdColony is not configured again and
        // the placement stays unready.
        assertEquals(before + 1, AdColony.getConfigureCount());
        assertFalse(second.isReady());
        // Advancing the looper clock by 5000 ms lets the second configure run, which then makes
        // the placement ready.
        AdRulesTest.idle(5000);
        assertEquals(before + 2, AdColony.getConfigureCount());
        assertTrue(second.isReady());
    }

    @Test
    public void appLovinInitsItsSdkAndLoads() {
        assertEquals(List.of("show 12", "closed 12"), loadAndShow(12));
        // The load went through the AppLovin SDK's own initialization.
        assertTrue(AppLovinSdk.getInstance(null, app).isInitialized());
        // the shown MAX interstitial counts toward the unit switching
        assertTrue(((FrequencyLimiter) AdUnitSwitcher.getInstance().primaryProvider).store.getRawValue(12) > 0);
    }

    @Test
    public void ironSourceChecksTheUnitThenInitsWithTheAppKey() {
        // Placement 13 is loaded before any app key is saved and reports only a failure.
        assertEquals(List.of("fail 13"), loadAndShow(13));
        heard.clear();
        savedAppId("is-key");
        assertEquals(List.of("show 14", "closed 14"), loadAndShow(14));
        // IronSource was initialized with the key that was saved just before the load.
        assertEquals("is-key", IronSource.getAppKey());
    }
}
