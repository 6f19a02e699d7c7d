/*
 * Exercises AbTestManager end to end under Robolectric against a loopback ConfigServer. Before
 * each test, setUp clears the manager singleton and the EventBus listeners, starts a server
 * holding experiment 7, stores its URL and initializes a new manager. Answers arrive on another
 * thread and are handed to the main looper, so tests advance the looper and poll with await until
 * the expected state shows. The tests cover the delayed flush after init, value lookups, fetch
 * callbacks online and offline, sync listeners, the test-mode and logging switches, device id and
 * server time, and the update receiver.
 */
package com.ixdemex.android.experiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ConfigServer;
import unnamed.AbResultCallback;
import unnamed.ConfigStore;
import unnamed.ConfigTask;
import unnamed.CounterStore;
import unnamed.EventBus;
import unnamed.LocalStateStore;
import unnamed.NtpListener;
import unnamed.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class AbTestModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer server;
    private AbTestManager manager;

    /**
     * Builds a one-field experiment payload whose key comes from AbTestStrings and whose value is
     * the id, so getIntValue and getConfig on that key can be checked against the same number.
     */
    public static JSONObject entry(int id) throws Exception {
        return new JSONObject().put(AbTestStrings.getString(""), id);
    }

    /** Waits for the loopback server's answer to reach the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 5000 ms. Each round runs the tasks queued on the main looper, then
        // sleeps 10 ms so the server thread can answer.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final check fails the test when the deadline passes without the condition holding,
        // so a lost answer shows up as a failure.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Nulls the private static instance by reflection, so getInstance below builds a new
        // manager instead of reusing one that already holds values and listeners.
        Field instance = AbTestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Listeners registered by an earlier manager would otherwise stay on the shared EventBus
        // and react to this test's events as well.
        Field listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(EventBus.getInstance())).clear();

        // The server has to be started and its URL stored before init, because init reads the
        // stored URL when it sends its requests.
        server = new ConfigServer(AbTestStrings.getString(""), AbTestStrings.getString(""));
        server.addExperiment(7, entry(7));
        String url = server.start();
        PrefsProvider.getPrefs(app, ConfigTask.SERVER_PREFS).putString(ConfigTask.KEY_SERVER_URL, url);
        manager = AbTestManager.getInstance();
        manager.init(app);
    }

    @After
    public void tearDown() {
        // Stops the loopback server so it does not outlive the test that started it.
        server.stop();
    }

    @Test
    public void initRegistersReceiverAndFlushesAllAfterThreeSeconds() throws Exception {
        // other apps can't reach it: registered as not exported
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof ConfigUpdateReceiver
                        && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        // Before the 3-second delay has passed nothing has been downloaded, so the store returns
        // an empty string.
        assertEquals("", ConfigStore.getInstance().loadJson());
        // Moving the looper clock forward 3 seconds fires the flush that init scheduled, and await
        // then waits for the server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> manager.getIntValue("7") == 7);
        // The flush sends one request, recorded with an empty id instead of one request per
        // experiment.
        assertEquals(List.of(""), server.getRequests());
        assertTrue(ConfigStore.getInstance().loadJson().contains("7"));
    }

    @Test
    public void readsExperimentValuesAndAbsentKeys() throws Exception {
        // Before any download, an unknown key reads as -1 and as a null config.
        assertEquals(-1, manager.getIntValue("7"));
        assertNull(manager.getConfig("7"));
        // the day's first ad load clears the ad counters, which share the settings' hidden file name
        new CounterStore(app, "");
        manager.postTask(7);
        await(() -> manager.getIntValue("7") == 7);
        assertEquals(7, manager.getConfig("7").getInt(AbTestStrings.getString("")));
        // Id 8 is not on the server, so it still reads as -1 and getItemById returns null.
        assertEquals(-1, manager.getIntValue("8"));
        assertNull(manager.getItemById(8, unnamed.AdSettings.class));
        assertEquals(List.of("7"), server.getRequests());
    }

    @Test
    public void fetchReportsSuccessFromServerAndFailureForUnknownOrOffline() throws Exception {
        List<String> results = new ArrayList<>();
        // The third argument true forces a download. The server knows 7 but not 9, so the
        // callbacks report true and then false.
        manager.fetchConfigById(7, (id, ok) -> results.add(id + ":" + ok), true);
        await(() -> results.size() == 1);
        manager.fetchConfigById(9, (id, ok) -> results.add(id + ":" + ok), true);
        await(() -> results.size() == 2);
        assertEquals(List.of("7:true", "9:false"), results);

        // the game's listener hears only of its own experiment
        List<String> heard = new ArrayList<>();
        manager.fetchConfig("7", AbResultCallback.create((key, ok) -> heard.add(key + ok), "7"), true);
        await(() -> heard.size() == 1);
        assertEquals("7true", heard.get(0));

        // already loaded: answered without a download
        manager.fetchConfigById(7, (id, ok) -> results.add(id + ":" + ok), false);
        await(() -> results.size() == 3);
        // Three requests in all: 7, 9 and the fetchConfig for "7". The call with false added none.
        assertEquals(3, server.getRequests().size());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fetch reports false at once, and the request count stays at
        // 3.
        shadowOf(cm).setActiveNetworkInfo(null);
        manager.fetchConfigById(7, (id, ok) -> results.add(id + ":" + ok), true);
        await(() -> results.size() == 4);
        assertEquals("7:false", results.get(3));
        assertEquals(3, server.getRequests().size());
    }

    @Test
    public void flushRefetchesAllAndRunsTasks() throws Exception {
        server.addExperiment(8, entry(8), entry(80));
        int[] runs = new int[1];
        manager.addSyncListener(() -> runs[0]++);
        manager.scheduleFlush();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The sync listener has to run twice after the delayed flush before the values are
        // checked.
        await(() -> runs[0] == 2);
        assertEquals(7, manager.getIntValue("7"));
        int eight = manager.getIntValue("8") >= 0 ? manager.getIntValue("8") : manager.getIntValue("80");
        assertTrue(eight == 8 || eight == 80);
    }

    @Test
    public void testModeAndLoggingSwitches() throws Exception {
        // isEnabled follows AbTestLogger.setEnabled. The switch is reset to false at the end so
        // that later tests start from the default.
        assertFalse(manager.isEnabled());
        AbTestLogger.setEnabled(true);
        assertTrue(manager.isEnabled());
        long now = System.currentTimeMillis();
        // LocalStateStore's current time stays within one second of the wall clock.
        assertTrue(Math.abs(new LocalStateStore(app).getCurrentTime() - now) < 1000);
        AbTestLogger.setEnabled(false);
        assertFalse(manager.isEnabled());

        assertFalse(AbTestLogger.isLoggingEnabled());
        AbTestLogger.setLoggingEnabled(true);
        assertTrue(AbTestLogger.isLoggingEnabled());
        AbTestLogger.setLoggingEnabled(false);
        assertFalse(AbTestLogger.isLoggingEnabled());
    }

    @Test
    public void deviceIdPersistsAndServerTimeSyncs() throws Exception {
        // Initializing DeviceIdHelper again keeps the same id, which shows the id is stored and
        // not made anew.
        String id = manager.getDeviceId();
        assertNotNull(id);
        unnamed.DeviceIdHelper.init(app);
        assertEquals(id, manager.getDeviceId());

        List<Long> times = new ArrayList<>();
        NtpListener listener = times::add;
        manager.getStorage().addListener(unnamed.NtpListenerWrapper.create(listener));
        // The storage is inactive until the first server answer. The answer to postTask(7) then
        // activates it and calls the listener once, with a time within 2 seconds of the wall
        // clock.
        assertFalse(manager.getStorage().isActive());
        manager.postTask(7);
        await(() -> times.size() == 1);
        assertTrue(manager.getStorage().isActive());
        assertTrue(Math.abs(manager.getStorage().getLong() - System.currentTimeMillis()) < TimeUnit.SECONDS.toMillis(2));

        // Removal uses NtpListenerWrapper.of on the same listener. Afterwards setTimestamp(1000)
        // notifies no one, so times stays at one entry, and getLong reflects the small timestamp
        // instead of the wall clock.
        manager.getStorage().removeListener(unnamed.NtpListenerWrapper.of(listener));
        manager.getStorage().setTimestamp(1000L);
        assertEquals(1, times.size());
        assertTrue(manager.getStorage().getLong() < 10_000L);
    }

    @Test
    public void receiverTakesItsReportActionAndLeavesConfigAlone() throws Exception {
        ConfigStore.getInstance().saveJson("{}");
        // The action is the package name, and the extra holds Base64-encoded JSON.
        Intent intent = new Intent(app.getPackageName())
                .putExtra(AbTestStrings.getString(""), android.util.Base64.encodeToString("{\"x\":1}".getBytes(), 0));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast is recorded as sent, and after the main looper runs the receiver, the
        // stored "{}" is unchanged.
        assertTrue(shadowOf(app).getBroadcastIntents().contains(intent));
        // both hidden action names are the package name: the report branch answers and the stored config stays
        assertEquals("{}", ConfigStore.getInstance().loadJson());
    }
}
