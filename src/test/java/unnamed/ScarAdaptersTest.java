/*
 * Checks the Unity SCAR adapters under Robolectric: two signal collectors that gather a query per
 * placement, and interstitial and rewarded adapters that load with such a query and then show.
 * Every listener appends to the one list heard, so each test asserts the exact order of events
 * across signal listeners, load listeners, error handlers and Unity-facing listeners. Results that
 * arrive later are waited for with AdPipelineTest.idle() before heard is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScarAdaptersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each gets its own activity and an empty
     * heard list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private final SignalCollectionListener signals = new SignalCollectionListener() {
        @Override
        public void onSignalsCollected(String json) {
            heard.add(json);
        }

        @Override
        public void onSignalsCollectionFailed(String error) {
            heard.add("failed " + error);
        }
    };

    private final LoadListener load = new LoadListener() {
        @Override
        public void onAdLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(String error) {
            heard.add("load failed");
        }
    };

    @Test
    public void bothCollectorsGatherAQueryPerPlacement() throws Exception {
        EntryRegistry registry = new EntryRegistry();
        // The first collector stores queries in an EntryRegistry and the second in an
        // AdQueryCache; each reports one JSON object mapping placement id to query, prefixed
        // interstitial- or rewarded- by ad kind.
        new SignalCollector(registry).request(app, new String[]{"i1"}, new String[]{"r1"}, signals);
        AdQueryCache cache = new AdQueryCache();
        new SignalCollector2(cache).request(app, new String[]{"i2"}, new String[0], signals);
        AdPipelineTest.idle();
        JSONObject first = new JSONObject(heard.get(0));
        assertTrue(first.getString("i1").startsWith("interstitial-"));
        assertTrue(first.getString("r1").startsWith("rewarded-"));
        assertTrue(new JSONObject(heard.get(1)).getString("i2").startsWith("interstitial-"));

        // a placement whose query fails keeps its error and sends a null signal
        heard.clear();
        EntryRegistry failing = new EntryRegistry();
        // The failure still arrives through onSignalsCollected, not onSignalsCollectionFailed.
        new SignalCollector(failing).request(null, new String[]{"i3"}, new String[0], signals);
        AdPipelineTest.idle();
        assertEquals(List.of("{\"i3\":null}"), heard);
        assertEquals("no context", failing.getEntry("i3").getError());
    }

    @Test
    public void interstitialLoadsWithItsQueryAndShows() {
        EntryRegistry registry = new EntryRegistry();
        new SignalCollector(registry).request(app, new String[]{"i1"}, new String[0], signals);
        AdPipelineTest.idle();
        IScarInterstitialAdListenerWrapper unity = new IScarInterstitialAdListenerWrapper() {
            @Override
            public void onAdOpened() {
                heard.add("opened");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }
        };
        InterstitialAdAdapter ad = new InterstitialAdAdapter(app, registry.getEntry("i1"),
                new AdUnitConfig("i1", "ad-string"), error -> heard.add(error.getMessage()), unity);
        heard.clear();
        // Showing before load sends "ad not loaded" through the error handler; after load, show
        // reports opened and closed to the Unity listener.
        ad.show(activity);
        ad.loadAd(load);
        AdPipelineTest.idle();
        ad.show(activity);
        AdPipelineTest.idle();
        assertEquals(List.of("ad not loaded: i1", "loaded", "opened", "closed"), heard);

        heard.clear();
        // With no query entry, loadAd fails at once through the error handler, before any idle,
        // and the load listener hears nothing.
        new InterstitialAdAdapter(app, null, new AdUnitConfig("i2", ""), error -> heard.add(error.getMessage()),
                unity).loadAd(load);
        assertEquals(List.of("query info not found: i2"), heard);
    }

    @Test
    public void rewardedLoadsAndRewards() {
        AdQueryCache cache = new AdQueryCache();
        new SignalCollector2(cache).request(app, new String[0], new String[]{"r1"}, signals);
        AdPipelineTest.idle();
        heard.clear();
        // The query collected for r1 is taken from the cache's map of all holders.
        RewardedAdAdapter ad = new RewardedAdAdapter(app, cache.getAll().get("r1"), new AdUnitConfig("r1", "ad-string"),
                error -> heard.add(error.getMessage()), () -> heard.add("reward"));
        ad.show(activity);
        ad.loadAd(load);
        AdPipelineTest.idle();
        ad.show(activity);
        assertEquals(List.of("ad not loaded: r1", "loaded", "reward"), heard);

        heard.clear();
        // A fresh holder with no collected query and an empty config gets through loadAd but fails
        // later, through the load listener rather than the error handler.
        new RewardedAdAdapter(app, new AdQueryHolder("r2"), new AdUnitConfig("", ""),
                error -> heard.add(error.getMessage()), () -> heard.add("reward")).loadAd(load);
        AdPipelineTest.idle();
        assertEquals(List.of("load failed"), heard);
    }
}
