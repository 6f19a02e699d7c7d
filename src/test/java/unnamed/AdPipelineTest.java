/*
 * Tests the generic placement pipeline with Chartboost slots: the waterfall through slots, show
 * callbacks, analytics records and the request bridge. It also holds the placements and idle
 * helpers that the other test classes call. placements turns compact Object[] rows into the JSON a
 * fetched A/B config would carry and applies it through ConfigLoader, after which AdFactory builds
 * contexts from it. Every placement gets its own fresh activity and a forwarder into GameEvents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPipelineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final GameEvents game = new GameEvents();
    private final List<String> heard = game.heard;

    /** A placement's ad slots, applied as a fetched A/B config would be. */
    static void placements(Application app, Object[]... placements) throws Exception {
        JSONArray entries = new JSONArray();
        for (Object[] placement : placements) {
            JSONArray slots = new JSONArray();
            // Each row is the placement id followed by style and unit pairs, so its length must be
            // odd; {3, "chartboost_full", "", "chartboost_full", "cb-inter"} yields two slots, the
            // first with an empty unit id.
            for (int i = 1; i < placement.length; i += 2) {
                slots.put(new JSONObject().put("style", placement[i]).put("unit_id", placement[i + 1]));
            }
            entries.put(new JSONObject().put("", placement[0]).put("slots", slots));
        }
        // Goes through ConfigLoader.apply like real config, so the factory sees these placements
        // afterwards.
        ConfigLoader.getInstance().apply(app, new JSONObject().put("", entries), false, false, false);
    }

    static void idle() {
        // Runs only the tasks already due on the main looper, without moving the clock forward;
        // timed waits use AdRulesTest.idle instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdContext placement(int id) {
        AdContext context = AdFactory.getInstance().create(id);
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        context.setListener(AdEventForwarder.create(game, id));
        return context;
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.start(app);
        // Placement 3 has an empty first slot before a filled one, placement 4 a single rewarded
        // slot, and placement 5 two slots that both have empty units.
        placements(app, new Object[]{3, "chartboost_full", "", "chartboost_full", "cb-inter"},
                new Object[]{4, "chartboost_rewards_video", "cb-reward"},
                new Object[]{5, "chartboost_full", "", "chartboost_rewards_video", ""});
    }

    @Test
    public void waterfallPassesFailuresOnAndTheFirstFillWins() {
        AdContext ad = placement(3);
        assertFalse(ad.isReady());
        ad.load(null);
        idle();
        // The empty first slot fails, the second fills, and a successful load sends nothing to the
        // game listener.
        assertTrue(ad.isReady());
        assertTrue(heard.isEmpty());

        AdContext empty = placement(5);
        empty.load(null);
        idle();
        assertFalse(empty.isReady());
        // With every slot failing, the game hears one failure for the whole placement, not one per
        // slot.
        assertEquals(List.of("fail 5"), heard);
    }

    @Test
    public void showReportsShownClickedRewardedAndClosed() {
        AdContext ad = placement(4);
        // Showing before any load returns false but starts a load, which is why the placement is
        // ready after idling.
        assertFalse(ad.show(null));
        idle();
        assertTrue(ad.isReady());
        assertTrue(ad.show(null));
        idle();
        assertEquals(List.of("show 4", "rewarded 4", "closed 4"), heard);
        // After the close the ad is used up, so the placement is no longer ready.
        assertFalse(ad.isReady());

        heard.clear();
        ad.load(null);
        idle();
        // Clicks come back through the static registry keyed by unit id and are forwarded at once,
        // without idling.
        RewardedAdBase.registry.didClickRewardedVideo("cb-reward");
        assertEquals(List.of("click 4"), heard);
    }

    @Test
    public void lifecycleEventsAreRecorded() throws Exception {
        // The analytics queue is shared across tests, so only events added after this index are
        // inspected.
        int before = AnalyticsTest.queued().size();
        AdContext ad = placement(4);
        ad.load(null);
        idle();
        ad.show(null);
        idle();
        ad.load(null);
        idle();
        RewardedAdBase.registry.didClickRewardedVideo("cb-reward");
        List<String> kinds = new ArrayList<>();
        for (JSONObject event : AnalyticsTest.queued().subList(before, AnalyticsTest.queued().size())) {
            // Only events whose params carry a kind are counted.
            if (event.getJSONObject("params").has("kind")) {
                kinds.add(event.getJSONObject("params").getString("kind"));
            }
        }
        // load, ready, fill, shown, reward, close; then a second load and a click
        assertEquals(List.of("start", "ready", "event", "event", "step", "event", "start", "ready", "event", "fill"), kinds);
    }

    @Test
    public void requestsMirrorTheAdStateAndDriveThePlacement() {
        AdRequestBase requests = new AdRequestBase();
        requests.init(app);
        idle();
        // After this call AdSdk reports "4" as its unit and "user" as its user id, and the request
        // has driven placement 4 to a loaded ad.
        requests.requestAd(true, false, false, false, false, false, false, false, "4", "", "", "", "cb", "", "key",
                "user", "session", "");
        idle();
        AdSdk sdk = AdSdk.getInstance(app);
        assertEquals("4", sdk.getAdUnitId());
        assertEquals("user", sdk.getUserId());
        assertTrue(sdk.isLoaded());
        // loaded: no fallback to try; a show plays the loaded ad
        assertFalse(AdManager.getInstance(app).tryShow());
        AdManager.getInstance(app).show();
        idle();
        // The show reaches the SDK's state only after the looper runs.
        assertTrue(sdk.isShowing());
    }
}
