/*
 * Plays a Unity game's part against the SDK and prints every answer instead of asserting. A
 * loopback ConfigServer serves rewarded placement 4, PanguInitProvider starts the SDK, a
 * Robolectric activity stands in as UnityPlayer.currentActivity, and AdManager6.sInstance is then
 * called the way the game calls it. The main looper has to be idled after each call, because the
 * SDK posts its work and callbacks there.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixdemex.droid.abtest.AbTestStrings;
import com.pangu.android.service.PanguInitProvider;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.ConfigServer;
import unnamed.AdEventListener;
import unnamed.AdManager6;
import unnamed.ConfigTask;
import unnamed.PrefsProvider;

/**
 * Example host: plays the Unity game's part. Android starts the SDK; the game's Activity is
 * UnityPlayer.currentActivity; the game calls AdManager6 and hears back. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /**
     * Moves the main looper's clock forward by millis and runs every task due by then, including
     * delayed ones. Passing 0 runs only what is already queued.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playTheGame() throws Exception {
        // the config server answers with one rewarded placement (4) on the stand-in ad network
        ConfigServer server = new ConfigServer(AbTestStrings.getString(""), AbTestStrings.getString(""));
        // The placement lists one slot, giving the ad style and unit id the SDK loads for
        // placement 4.
        server.addExperiment(4, new JSONObject().put("", 4).put("slots", new JSONArray()
                .put(new JSONObject().put("style", "chartboost_rewards_video").put("unit_id", "reward-demo"))));
        String url = server.start();

        // Setting up the provider starts the SDK as Android would at launch. The server URL is
        // stored afterwards, before the game makes its first SDK call.
        Robolectric.setupContentProvider(PanguInitProvider.class);
        PrefsProvider.getPrefs(RuntimeEnvironment.getApplication(), ConfigTask.SERVER_PREFS)
                .putString(ConfigTask.KEY_SERVER_URL, url);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK works in the game's activity through this field, so it has to be set before any
        // ad call.
        UnityPlayer.currentActivity = game;
        AdManager6 sdk = AdManager6.sInstance;
        // Prints each ad callback with its placement id, so the console shows the order the SDK
        // reports events in.
        AdEventListener listener = new AdEventListener() {
            @Override
            public void OnAdFail(int adId) {
                System.out.println("game: ad " + adId + " failed");
            }

            @Override
            public void OnAdClosed(int adId) {
                System.out.println("game: ad " + adId + " closed");
            }

            @Override
            public void OnAdClick(int adId) {
                System.out.println("game: ad " + adId + " clicked");
            }

            @Override
            public void OnAdShow(int adId) {
                System.out.println("game: ad " + adId + " shown");
            }

            @Override
            public void OnRewarded(int adId) {
                System.out.println("game: ad " + adId + " rewarded");
            }
        };

        sdk.onCreate();
        sdk.AddAbListener("4", (key, ok) -> System.out.println("game: experiment " + key + " ready " + ok));
        // Tries up to 100 rounds. Each round idles 50 ms, sleeps 20 ms so the server thread can
        // answer, and asks again to load and show. The loop stops as soon as HadCache(4) is true.
        for (int i = 0; i < 100 && !sdk.HadCache(4); i++) {
            idle(50);
            Thread.sleep(20);
            sdk.Load2ShowRewardAd(4, "{}", listener);
        }
        idle(0);
        System.out.println("game: HadCache(4) = " + sdk.HadCache(4));
        System.out.println("game: ShowRewardAd(4) = " + sdk.ShowRewardAd(4, "{}", listener));
        idle(0);
        // Placement 9 is not in the served config, and the returned value is printed as it comes.
        System.out.println("game: ShowAd(9) = " + sdk.ShowAd(9, "{}", listener));
        idle(0);
        sdk.Load2ShowBanner(4, "{}");
        // Two seconds lets the banner load and attach before it is hidden.
        idle(2000);
        sdk.SetBannerVisible(false);
        idle(0);
        System.out.println("game: ShowOpenAd(4) = " + sdk.ShowOpenAd(4, "{}", listener));
        // Prints whatever the named queries return.
        System.out.println("game: getInt = " + sdk.getInt("notch") + ", getString = '" + sdk.getString("channel", "")
                + "', Is = " + sdk.Is("network") + ", getLong = " + sdk.getLong("time"));
        sdk.SetKeyVal("debug", "true");
        sdk.Track(512, "level_end", "{\"level\":\"3\"}");
        sdk.Jump("url", "https://example.invalid");
        sdk.onResume();
        idle(0);
        sdk.onDestroy();
        System.out.println("game: done");
        // Stops the loopback server, because the test started it itself.
        server.stop();
    }
}
