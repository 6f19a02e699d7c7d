/*
 * Drives RewardManager through its share, reward, withdraw and cross-promotion paths. Every
 * listener and share-callback call is recorded as a string in events, so tests can compare exact
 * sequences. setUp starts the SDK, registers both recorders, runs pending main-looper work and
 * then clears events, so each test sees only what it triggers itself. Server replies are fed
 * straight into FissionManager.dispatchResponse with a request-type number, and reply and rewards
 * build the JSON those handlers parse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.garrotor.core.share.adapter.ChannelSelectDialog;
import com.garrotor.core.share.adapter.FixHeightViewPager;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;
import com.garrotor.core.share.data.ShareTarget;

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
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FissionEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Calls from both recorders go into this one list in arrival order, so a sequence assertion
     * also checks their relative order.
     */
    private final List<String> events = new ArrayList<>();
    private RewardManager engine;

    /** Records what the engine tells its listeners. */
    private final FissionEventListener listener = new FissionEventListener() {
        @Override
        public void onData(CrossData data) {
            events.add("data " + data.getId());
        }

        @Override
        public void onRewards(Map<Integer, FissionReward> rewards) {
            events.add("rewards " + rewards.keySet());
        }

        @Override
        public void onFlag(boolean ready) {
            events.add("ready " + ready);
        }

        @Override
        public void onResult(boolean success, int type, String message) {
            events.add("result " + success + " " + type);
        }

        @Override
        public void onFissionRewardBalanceChange() {
            events.add("balance");
        }
    };

    private final ShareCallback share = new ShareCallback() {
        @Override
        public void onSuccess() {
            events.add("shared");
        }

        @Override
        public void onError(int code, String message) {
            events.add("share error " + code);
        }
    };

    /** A reply whose every field sits under the hidden key. */
    static String reply(Object value) throws Exception {
        // Wraps the value as the single field of a JSON object and returns it as text, the form
        // dispatchResponse takes.
        return new JSONObject().put("", value).toString();
    }

    /** The rewards part of a reply: one reward with one unclaimed item. */
    static String rewards(int itemId) throws Exception {
        // Builds one reward holding a one-item list whose item has the given id, then wraps it in
        // the outer rewards array.
        JSONObject reward = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", itemId)));
        return new JSONObject().put("", new JSONArray().put(reward)).toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Starts the SDK before getInstance so the engine and its managers exist.
        TestSdk.start(app);
        engine = RewardManager.getInstance();
        engine.addCallback(listener);
        engine.setListener(share);
        // Registering a callback can trigger work at once or later; idling flushes the posted
        // part, so clearing events afterwards leaves the list empty for the test.
        idle();
        events.clear();
    }

    @Test
    public void shareOpensTheChooserAndAPickStartsTheShare() throws Exception {
        // A null activity reports share error 100; a live activity reports 101 while the share
        // content is still unknown.
        engine.showShareDialog(3, null, "https://example.invalid/i");
        engine.showShareDialog(3, Robolectric.buildActivity(Activity.class).setup().get(), "https://example.invalid/i");
        assertEquals(List.of("share error 100", "share error 101"), events);
        events.clear();

        // A type-1 reply supplies the share content, and only after that does showShareDialog open
        // the chooser.
        engine.fissionManager.dispatchResponse(1, reply(new JSONObject().put("", "Join me")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        engine.showShareDialog(3, activity, "https://example.invalid/i");
        ChannelSelectDialog dialog = (ChannelSelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.chat";
        app.activityInfo.name = "com.chat.Share";
        ShareTarget target = new ShareTarget(activity, 0, new Intent(Intent.ACTION_SEND), app);
        // Picking a target starts that app's component and dismisses the dialog; success arrives
        // later on the main looper, within the 500 ms advanced below.
        dialog.onItemClick(target);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.chat.Share", started.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("shared"), events);

        // the screen closes while the share result waits: nobody is told, nothing breaks
        engine.showShareDialog(3, activity, "https://example.invalid/i");
        ((ChannelSelectDialog) ShadowDialog.getLatestDialog()).onItemClick(target);
        // Clearing the callback before the delay passes means the second share's success reaches
        // no one, so events still holds a single "shared".
        engine.clearListener(share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("shared"), events);
    }

    @Test
    public void fixHeightPagerTakesItsCurrentPagesHeightAndKeepsOnePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FixHeightViewPager pager = new FixHeightViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                page.setMinimumHeight(40);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Measured with width exactly 100 and height at most 500, the pager takes its page's
        // minimum height of 40 rather than filling 500; measuring twice still leaves one child.
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        pager.measure(width, height);
        pager.measure(width, height);
        assertEquals(40, pager.getMeasuredHeight());
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void serverRepliesUpdateRewardsAndTellListeners() throws Exception {
        FissionManager store = engine.fissionManager;
        store.dispatchResponse(1, reply(new JSONObject().put("", "Join me")));
        assertEquals("Join me", store.getShareContent());

        // A type-2 reply fires the ready flag, then the rewards map keyed 0, then the balance
        // change, in that order.
        store.dispatchResponse(2, reply(rewards(3)));
        assertEquals(List.of("ready true", "rewards [0]", "balance"), events);
        assertEquals(3, store.getRewards().get(0).getUnrewardList().get(0).getRewardID());
        store.getRewards().clear();
        // After the map is cleared, a type-3 reply fills it again, now with item 4.
        store.dispatchResponse(3, reply(rewards(4)));
        assertEquals(4, engine.getReward(0).getUnrewardList().get(0).getRewardID());

        events.clear();
        // handleReward sends a claim; the type-4 reply carrying 200 reports success for reward
        // type 0 and removes that reward, while a reply without it reports failure.
        engine.handleReward(engine.getReward(0));
        events.clear();
        store.dispatchResponse(4, reply(new JSONObject().put("", 200).toString()));
        assertEquals(List.of("result true 0"), events);
        assertNull(engine.getReward(0));

        store.dispatchResponse(3, reply(rewards(5)));
        engine.handleReward(engine.getReward(0));
        events.clear();
        store.dispatchResponse(4, reply(""));
        assertEquals(List.of("result false 0"), events);

        int rows = AnalyticsTest.queued().size();
        // A type-5 reply adds rows to the analytics queue.
        store.dispatchResponse(5, reply("{}"));
        assertTrue(AnalyticsTest.queued().size() > rows);
    }

    @Test
    public void claimsFailWithoutNetworkAndWhenTheRequestCannotBeBuilt() throws Exception {
        engine.fissionManager.dispatchResponse(3, reply(rewards(3)));
        FissionReward reward = engine.getReward(0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, handleReward reports failure at once without posting anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        events.clear();
        engine.handleReward(reward);
        assertEquals(List.of("result false 0"), events);

        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        events.clear();
        engine.handleReward(reward);
        idle();
        // the server address is hidden, so the request cannot be built: the claim fails
        assertEquals(List.of("result false 0"), events);
    }

    @Test
    public void withdrawInfoAndCashOut() {
        // The minimum withdrawal stays at 50.0 whatever balance and count are set; the withdrawal
        // itself reports failure once the looper idles.
        engine.fissionManager.setRewardBalance(12.5);
        engine.fissionManager.setRewardCount(2);
        FissionLocalData info = engine.getWithdrawInfo();
        assertEquals(50.0, info.getMinimumWithdrawBalance(), 0);
        assertEquals(12.5, info.getRewardedBalance(), 0);
        assertEquals(2, info.getRewardedCount());

        List<String> results = new ArrayList<>();
        engine.withdraw("me@example.invalid", new SuccessCallback() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFail(String message) {
                results.add("fail");
            }
        });
        idle();
        assertEquals(List.of("fail"), results);
    }

    @Test
    public void listenersAndShareCallbackComeAndGo() {
        List<Boolean> flags = new ArrayList<>();
        FissionEventListener second = new FissionEventListener() {
            @Override
            public void onData(CrossData data) {
            }

            @Override
            public void onRewards(Map<Integer, FissionReward> rewards) {
            }

            @Override
            public void onFlag(boolean ready) {
                flags.add(ready);
            }

            @Override
            public void onResult(boolean success, int type, String message) {
            }

            @Override
            public void onFissionRewardBalanceChange() {
            }
        };
        // Adding a listener calls onFlag(false) on it at once; once it is removed, refreshRewards
        // no longer reaches it, so flags keeps one entry.
        engine.addCallback(second);
        assertEquals(List.of(false), flags);
        engine.removeCallback(second);
        engine.refreshRewards();
        assertEquals(1, flags.size());

        // With the share callback cleared, errors from showShareDialog reach no one, and an
        // unknown reward type gives null.
        engine.clearListener(share);
        engine.showShareDialog(3, null, "");
        assertTrue(events.stream().noneMatch(e -> e.startsWith("share error")));
        assertNull(engine.getReward(5));
    }

    @Test
    public void installedPromotedAppEarnsTheCrossReward() throws Exception {
        CrossVideoManager cross = engine.crossVideoManager;
        // Parses the cross data from empty JSON and then sets the id and package; handleCrossData
        // adds it as the single entry.
        CrossData promo = new CrossData().parseFromJson(new JSONObject());
        promo.setId(7);
        promo.setPkgName("com.promo");
        cross.handleCrossData(promo);
        assertEquals(1, engine.getCrossDataList().size());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.promo";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The broadcast's data URI carries the package name; with the package installed, the
        // engine creates a reward of type 4 whose item id is the cross data id, 7.
        app.sendBroadcast(new Intent("", Uri.parse(":com.promo")));
        idle();
        FissionReward reward = engine.getReward(4);
        assertNotNull(reward);
        assertEquals(7, reward.getUnrewardList().get(0).getRewardID());

        events.clear();
        // Claiming reward type 4 succeeds at once, adds the promo's reward amount to both the
        // counter and the withdrawable balance, and removes the reward.
        engine.handleReward(reward);
        assertTrue(events.contains("result true 4"));
        assertEquals(promo.getRewardAmount(), cross.getCounter());
        assertEquals(promo.getRewardAmount(), engine.getWithdrawInfo().getRewardedBalance(), 0);
        assertNull(engine.getReward(4));
    }

    @Test
    public void crossQueueNeedsItsConfigAndOpensLinks() throws Exception {
        CrossVideoManager cross = engine.crossVideoManager;
        CrossData promo = new CrossData();
        promo.setId(8);
        promo.setPkgName("com.other");
        promo.setJumpLink("https://example.invalid/app");
        cross.handleCrossData(promo);
        // the cross switch lives in the A/B config, which has none here
        assertFalse(engine.consumePendingData());
        // openJumpLink starts an activity whose data is the stored jump link.
        engine.openJumpLink(8);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.invalid/app"), opened.getData());
        // com.other is not installed, so rewardInstalledApps leaves the one cross entry in place.
        engine.rewardInstalledApps();
        assertEquals(1, engine.getCrossDataList().size());
        // no placement either: a finished cross video counts nothing
        engine.onCrossFinished(8);
        // the finished-video counts are kept per placement
        cross.incrementCounterAt(3);
        cross.incrementCounterAt(3);
        assertEquals(2, cross.getCounterFor(3));
        assertEquals(0, cross.getCounterFor(4));
    }

    @Test
    public void configNumbersCurrencyAndBannerMode() {
        AdConfigManager config = AdConfigManager.getInstance();
        // The defaults are weight 50 and interval 3; after a placement parsed from empty JSON is
        // applied, the weight becomes 150 times that placement's maxShow.
        assertEquals(50.0, config.getWeight(), 0);
        assertEquals(3, config.getInterval());
        com.garrotor.core.share.data.PlacementConfig placement = new com.garrotor.core.share.data.PlacementConfig();
        placement.parseFromJson(1, new JSONObject());
        config.apply(placement);
        assertEquals(150 * placement.getMaxShow(), config.getWeight(), 0);

        BalanceManager balance = BalanceManager.getInstance();
        // Configured with rate 0.5 and 2 decimals: 10 × 0.5 gives 5.0, and 1.25 × 0.5 = 0.625 is
        // formatted as "0.63".
        balance.configure("$", 0.5, 2);
        assertEquals("$", balance.getRewardText());
        assertEquals(5.0, balance.calculateReward(10), 0);
        assertEquals("0.63", balance.formatAmount(1.25));

        assertEquals(0, engine.getNotifyMode());
        // A single recordLaunch leaves the notify mode at 0.
        engine.recordLaunch();
        assertEquals(0, engine.getNotifyMode());
    }
}
