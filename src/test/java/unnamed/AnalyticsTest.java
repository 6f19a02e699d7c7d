/*
 * Exercises the analytics layer under Robolectric: start-up, the event queue kept in a SQLite
 * table, foreground timing driven by activity lifecycle callbacks, stat lookup and upload
 * failures. Before each test, setUp uses reflection to null the static instance fields of
 * Analytics, ManagerRegistry, EventQueue and EventDatabase, so every Analytics.initialize call
 * builds them again instead of reusing another test's state. The queued helper reads stored events
 * back as JSON in creation order, and the assertions on row positions depend on that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import com.ixdemex.droid.analytic.AnalyticStrings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes null into a static field by reflection; passing null as the target only works for
     * static fields, and a wrong name throws NoSuchFieldException, which fails setUp before any
     * test runs.
     */
    static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The queued events' JSON, in queue order. */
    static List<JSONObject> queued() throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        // Passes null to getInstance and relies on the database singleton that
        // Analytics.initialize already created; sorting by createTime and then id keeps events
        // made in the same millisecond in insertion order.
        try (Cursor cursor = EventDatabase.getInstance(null).getReadableDatabase()
                .rawQuery("SELECT data FROM DBTable4Event ORDER BY createTime, id", null)) {
            while (cursor.moveToNext()) {
                // Column 0 is the data column, and each row holds one whole event serialized as
                // JSON.
                rows.add(new JSONObject(cursor.getString(0)));
            }
        }
        return rows;
    }

    @Before
    public void setUp() throws Exception {
        // Clearing all four singletons lets the next initialize start with an empty registry and
        // queue.
        reset(Analytics.class, "instance");
        reset(ManagerRegistry.class, "instance");
        reset(EventQueue.class, "instance");
        reset(EventDatabase.class, "instance");
    }

    @Test
    public void initializeSetsUpAndRegistersLifecycle() throws Exception {
        Analytics analytics = Analytics.initialize(app);
        assertSame(analytics, Analytics.get());
        assertSame(app, analytics.getContext());
        assertNotNull(EventQueue.getInstance());
        // Reads the framework's private callback list to show that initialize registered an
        // ActivityLifecycleDispatcher with the application.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        assertTrue(((List<?>) callbacks.get(app)).stream().anyMatch(c -> c instanceof ActivityLifecycleDispatcher));
    }

    @Test
    public void eventsAreQueuedStoredAndMoved() throws Exception {
        Analytics analytics = Analytics.initialize(app);
        CachedAd click = analytics.newClickEvent("click");
        click.setEventId(4);
        click.put("k", "v");
        click.requeue();
        analytics.newErrorEvent("error").requeue();
        List<JSONObject> rows = queued();
        assertEquals(2, rows.size());
        // The click row carries type 0xDB, the event id set above and the put value nested under
        // params.
        assertEquals(0xDB, rows.get(0).getInt("type"));
        assertEquals(4, rows.get(0).getInt("eventId"));
        assertEquals("v", rows.get(0).getJSONObject("params").getString("k"));
        assertTrue(click.isQueued());

        // Requeuing an already queued click moves it rather than adding a copy: the count stays at
        // 2, the error row (0xD8) is now first and the click sorts after it.
        click.requeue();
        rows = queued();
        assertEquals(2, rows.size());
        assertEquals(0xD8, rows.get(0).getInt("type"));
        assertEquals(0xDB, rows.get(1).getInt("type"));

        CachedAd crash = analytics.newCrashEvent("crash");
        crash.requeue();
        // enqueueFirst moves the crash, requeued last, to the head; the count of 3 shows it was
        // moved, not duplicated.
        CachedAd.enqueueFirst(crash);
        assertEquals(0x201, queued().get(0).getInt("type"));
        assertEquals(3, queued().size());
    }

    @Test
    public void foregroundTimingAndDayRollover() throws Exception {
        // Seeds 99 under an AnalyticStrings key before initialize; 99 can never match a day of the
        // month, so the day check must treat it as a new day and store today's date, as the
        // assertion below shows.
        app.getSharedPreferences("analytics", 0).edit().putInt(AnalyticStrings.getString(""), 99).commit();
        Analytics.initialize(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        // Resuming the activity started the foreground timer, which is registered as stat type
        // 511.
        AnalyticStat timer = ManagerRegistry.findStat(511, AnalyticStrings.getString(""));
        assertNotNull(timer);
        Calendar today = new GregorianCalendar(TimeZone.getTimeZone(AnalyticStrings.getString("")));
        assertEquals(today.get(Calendar.DATE), ManagerRegistry.getInstance().getPrefs().getInt(AnalyticStrings.getString(""), 0));
        assertSame(controller.get(), ManagerRegistry.getActivityTracker().current.activity);
        // The sleep lets the running timer build up a non-zero total.
        Thread.sleep(20);
        assertTrue(timer.getTotal() > 0);

        // Stopping the activity freezes the total and posts a delayed task on the main looper, so
        // a next scheduled time exists.
        controller.pause().stop();
        long stopped = timer.getTotal();
        Thread.sleep(20);
        assertEquals(stopped, timer.getTotal());
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);

        // Returning before that delay runs cancels the pending task, leaving nothing scheduled.
        controller.restart().resume();
        assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // in the background past the session gap: the foreground time is stored
        controller.pause().stop();
        // Advancing the looper by TaskOwner.DELAY runs the delayed task, which queues a type-511
        // row holding at least the 20 ms of the first foreground stretch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TaskOwner.DELAY));
        assertTrue(queued().stream().anyMatch(row -> row.optInt("type") == 511 && row.optLong("total") >= 20));
        controller.destroy();
        // destroy clears the tracker's current activity.
        assertEquals(null, ManagerRegistry.getActivityTracker().current.activity);
    }

    @Test
    public void statsAreFoundSubmittedAndReset() throws Exception {
        Analytics analytics = Analytics.initialize(app);
        // getStat creates the stat or returns the existing one, while findStat only looks up,
        // returning null for an unknown name.
        AnalyticStat stat = ManagerRegistry.getStat(7, "s");
        assertSame(stat, analytics.findStat(7, "s"));
        assertSame(stat, ManagerRegistry.getStat(7, "s"));
        assertEquals(null, analytics.findStat(7, "other"));
        stat.start();
        Thread.sleep(10);
        stat.stop();
        assertTrue(stat.getTotal() >= 10);
        analytics.addStat(stat);
        // The queue starts empty in each test, so the stat added by addStat is row 0.
        assertTrue(queued().get(0).getLong("total") >= 10);
        stat.reset();
        assertEquals(0, stat.getTotal());
        // These calls carry no assertion and only have to complete without throwing.
        analytics.addRecord(new SessionTracker());
        analytics.setFlushInterval(60);
    }

    @Test
    public void uploadReportsAFailureWithoutAnAddressAndRejectsTheHiddenHeader() throws Exception {
        Analytics.initialize(app);
        CachedAd event = Analytics.get().newLogEvent("log");
        List<String> results = new ArrayList<>();
        UploadListener listener = new UploadListener() {
            @Override
            public void onUploadFailed(List<AnalyticsEvent> events, String message) {
                results.add("error " + events.size());
            }

            @Override
            public void onUploaded(List<AnalyticsEvent> events) {
                results.add("ok");
            }
        };
        // With no upload URL in the preferences, upload reports failure at once through
        // onUploadFailed with the single event and leaves that event in the queue.
        new AnalyticsUploader(listener).upload(List.of(event));
        assertEquals(List.of("error 1"), results);
        assertEquals(1, queued().size());

        // Once a URL is stored, building the request throws IllegalArgumentException before the
        // listener hears anything, so results still holds one entry.
        app.getSharedPreferences("analytics", 0).edit().putString(DefaultConfig.KEY_UPLOAD_URL, "http://127.0.0.1:9/").commit();
        try {
            new AnalyticsUploader(listener).upload(List.of(event));
            fail();
        } catch (IllegalArgumentException expected) {
            // the hidden header name is blank
        }
        assertEquals(1, results.size());
    }
}
