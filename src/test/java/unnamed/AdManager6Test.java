/*
 * Drives AdManager6, the entry point the Unity game calls, with the SDK started by TestSdk. Before
 * each test, setUp registers four placements: 3 full screen, 4 rewarded, 6 banner and 15 splash.
 * It then installs a Robolectric activity as UnityPlayer.currentActivity and reads
 * AdManager6.sInstance. GameEvents records each callback as text in heard, so the tests compare
 * the call order directly after idling the main looper. Separate tests cover full-screen and
 * rewarded ads, the banner overlay and open ad, named queries and tracking, AB and server-time
 * listeners, the lifecycle hooks, and SDK startup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import com.calnevia.android.FissionManager;
import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.abtest.AbTestStrings;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixdemex.android.experiment.AbTestModuleTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AdManager6Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameEvents game = new GameEvents();
    /**
     * heard is the same list GameEvents writes to, so it fills as callbacks arrive.
     */
    private final List<String> heard = game.heard;
    private AdManager6 unity;
    private Activity game_activity;
    private ConfigServer server;

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.start(app);
        // Each array gives the placement id, its ad style and its unit id.
        AdPipelineTest.placements(app, new Object[]{3, "chartboost_full", "cb-inter"},
                new Object[]{4, "chartboost_rewards_video", "cb-reward"},
                new Object[]{6, "max_banner", "max-banner"}, new Object[]{15, "topon_splash", "splash-1"});
        game_activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game_activity;
        unity = AdManager6.sInstance;
    }

    @After
    public void tearDown() {
        // Only the AB listener test creates a server, so the other tests leave this field null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void fullScreenAndRewardedAdsCallTheGameBack() {
        // With nothing cached, the first ShowAd returns false but starts a load. After the looper
        // runs, HadCache turns true and the second call shows the ad.
        assertFalse(unity.ShowAd(3, "{}", game));
        idle(0);
        assertTrue(unity.HadCache(3));
        assertTrue(unity.ShowAd(3, "{}", game));
        idle(0);
        assertEquals(List.of("show 3", "closed 3"), heard);

        heard.clear();
        unity.Load2ShowRewardAd(4, "{}", game);
        idle(0);
        assertTrue(unity.HadCache(4));
        assertTrue(unity.ShowRewardAd(4, "{}", game));
        idle(0);
        // A rewarded ad reports show, then rewarded, then closed.
        assertEquals(List.of("show 4", "rewarded 4", "closed 4"), heard);
        // the game preloads both placements again once they have been shown
        unity.LoadRewardAd(4);
        unity.LoadAd(3);
        idle(0);
        assertTrue(unity.HadCache(4));
        assertTrue(unity.HadCache(3));
    }

    @Test
    public void bannerOverlayAndOpenAdLiveInTheGamesActivity() throws Exception {
        // an open ad asked for on the game's thread can't add the overlay; the next call on the main thread does
        Thread gameThread = new Thread(() -> unity.ShowOpenAd(99, "{}", game));
        gameThread.start();
        gameThread.join();
        unity.Load2ShowBanner(6, "{}");
        // Two seconds lets the banner load and add its overlay to the game's activity.
        idle(2000);
        View parent = game_activity.findViewById(com.applovin.impl.sdk.R.id.ad_banner_parent);
        assertNotNull(parent);
        // the failed call left the window's layout pending; a device lays it out on its next pass
        game_activity.getWindow().getDecorView().getParent().requestLayout();
        idle(0);
        ViewGroup container = game_activity.findViewById(com.applovin.impl.sdk.R.id.ad_container);
        ViewGroup rendered = (ViewGroup) container.getChildAt(0);
        MaxAdView bar = (MaxAdView) rendered.getChildAt(0);
        // A width and height above zero prove the banner view was laid out.
        assertTrue(bar.getWidth() > 0 && bar.getHeight() > 0);
        // a shown banner stays ready: the game's resume renders it again
        assertTrue(unity.HadCache(6));
        unity.SetBannerVisible(false);
        idle(0);
        assertEquals(View.GONE, parent.getVisibility());
        unity.SetBannerVisible(true);
        idle(0);
        assertEquals(View.VISIBLE, parent.getVisibility());
        unity.onResume();
        idle(0);
        // onResume puts a new rendered view in the container, replacing the earlier one.
        assertNotSame(rendered, container.getChildAt(0));

        // the open ad is the TopOn splash: loaded by the first call, shown by the next
        assertFalse(unity.ShowOpenAd(15, "{}", game));
        idle(0);
        assertTrue(unity.ShowOpenAd(15, "{}", game));
        idle(0);
        assertEquals(List.of("fail 99", "show 15", "closed 15"), heard);
    }

    @Test
    public void queriesAndCommandsReachWhatTheHiddenNamesLeave() throws Exception {
        // every attribute name is hidden, so no named query or command matches: defaults come back
        assertEquals(0, unity.getInt("notch"));
        assertFalse(unity.Is("network"));
        assertEquals(0, unity.getLong("time"));
        unity.SetKeyVal("debug", "true");
        unity.SetObject("share", new Object());
        unity.On("init");
        unity.Jump("url", "https://example.invalid");
        idle(0);
        // No activity is started by Jump.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Records the queue size first, so only events added by this test are checked.
        int rows = AnalyticsTest.queued().size();
        unity.Track(512, "level_end", "{\"level\":\"3\"}");
        // The Track call with 512 queues one event with its name and parsed params, while the call
        // with 7 queues nothing, so the size grows by exactly one.
        unity.Track(7, "ignored", "{}");
        List<JSONObject> queued = AnalyticsTest.queued();
        assertEquals(rows + 1, queued.size());
        assertEquals("level_end", queued.get(rows).getString("name"));
        assertEquals("3", queued.get(rows).getJSONObject("params").getString("level"));
    }

    @Test
    public void abAndServerTimeListeners() throws Exception {
        server = new ConfigServer(AbTestStrings.getString(""), AbTestStrings.getString(""));
        server.addExperiment(7, AbTestModuleTest.entry(7));
        // The server must hold experiment 7 and its URL must be stored before the listeners are
        // added, because adding the AB listener starts a request.
        PrefsProvider.getPrefs(app, ConfigTask.SERVER_PREFS).putString(ConfigTask.KEY_SERVER_URL, server.start());

        List<String> results = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        NtpListener clock = times::add;
        unity.AddNtpListener(clock);
        unity.AddAbListener("7", (key, ok) -> results.add(key + " " + ok));
        // A single answer brings "7 true" to the AB listener and one time to the server-time
        // listener.
        AbTestModuleTest.await(() -> results.size() == 1);
        assertEquals("7 true", results.get(0));
        assertEquals(1, times.size());

        unity.RemoveNtpListener(clock);
        // With the clock listener removed, PostAbRequest sends a second request. Waiting for the
        // storage to become active lets the answer be handled before times is checked.
        unity.PostAbRequest("7");
        AbTestModuleTest.await(() -> server.getRequests().size() == 2);
        AbTestModuleTest.await(() -> AbTestManager.getInstance().getStorage().isActive());
        // The first request had an empty id and the second asked for "7".
        assertEquals(List.of("", "7"), server.getRequests());
        assertEquals(1, times.size());
    }

    @Test
    public void lifecycleAttachesAndDetachesTheFissionModule() {
        // onCreate marks the fission helper's activity as alive, and onDestroy clears it again.
        unity.onCreate();
        assertTrue(FissionManager.getInstance().getBaseHelper().isActivityAlive());
        unity.onDestroy();
        assertFalse(FissionManager.getInstance().getBaseHelper().isActivityAlive());
    }

    @Test
    public void theSdkStartsWithTheHostApp() {
        // TestSdk.start hands the application to every holder checked here. The ad config starts
        // with a weight of 50.0.
        assertSame(app, AppContextHolder.getContext());
        assertNotNull(Analytics.get());
        assertNotNull(AbTestManager.getInstance().getDeviceId());
        assertSame(app, RewardManager.getInstance().getContext());
        assertEquals(50.0, AdConfigManager.getInstance().getWeight(), 0);
    }
}
