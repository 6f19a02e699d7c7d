/*
 * Covers the SDK's background upkeep: cache cleanup during config migration, a preload cache of
 * saved ad JSON, an MRAID bridge whose open call queues a click event, and package queries plus
 * event reports that add rows to the analytics queue. Each test first runs TestSdk.start, so the
 * init provider's context and the analytics database exist. The tests read queued rows back
 * through AnalyticsTest.queued.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.pangu.android.service.PanguInitProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sdk.ads.internal.view.MraidAdView;

@RunWith(RobolectricTestRunner.class)
public class FissionUpkeepTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSdk.start(app);
    }

    @Test
    public void cacheUpkeepDropsOldDataAndStaleCreatives() throws Exception {
        assertSame(app, PanguInitProvider.getAppContext());
        File data = new File(app.getFilesDir(), "pangu/old.json");
        data.getParentFile().mkdirs();
        data.createNewFile();
        File video = new File(app.getFilesDir(), "video");
        video.mkdirs();
        File stale = new File(video, "stale.mp4");
        File fresh = new File(video, "fresh.mp4");
        stale.createNewFile();
        fresh.createNewFile();
        // The stale creative is backdated six days; the fresh one keeps the current time and must
        // survive the cleanup.
        stale.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));

        CacheManager manager = new CacheManager(app);
        // The cleanup runs asynchronously, so the loop polls for up to 5 seconds before asserting.
        manager.migrateConfig();
        long end = System.currentTimeMillis() + 5000;
        while (stale.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(stale.exists());
        assertTrue(fresh.exists());
        assertFalse(data.exists());
        // A new CacheManager reads back the stored config version, 4.
        assertEquals(4, new CacheManager(app).cachedConfigVersion);
    }

    @Test
    public void preloadCacheLoadsPrimaryAdsFirst() throws Exception {
        List<Object> loaded = new ArrayList<>();
        PreloadCache cache = new PreloadCache(app, loaded::addAll);
        // An empty cache reports a timeout of -1 and cannot load; after two saves the timeout is
        // 5000, and load hands both objects over in save order. Without a consumer, load returns
        // false.
        assertEquals(-1, cache.getTimeout());
        assertFalse(cache.load());
        cache.saveData(new JSONObject().put("id", 1));
        cache.saveData(new JSONObject().put("id", 2));
        assertEquals(5000, cache.getTimeout());
        assertTrue(cache.load());
        assertEquals(2, loaded.size());
        assertEquals(1, ((JSONObject) loaded.get(0)).getInt("id"));
        assertFalse(new PreloadCache(app, null).load());
    }

    @Test
    public void mraidOpenTracksAClick() throws Exception {
        MraidBridge bridge = new MraidBridge();
        assertEquals("default", bridge.getState());
        assertTrue(bridge.ready());
        // Without a listener, open queues nothing; with an MraidAdView as listener, the click row
        // has type 0xDB, the view's id as its name and click_form "4".
        int rows = AnalyticsTest.queued().size();
        bridge.open("https://example.invalid");
        assertEquals(rows, AnalyticsTest.queued().size());
        bridge.listener = new MraidAdView(app, "ad-9");
        bridge.open("https://example.invalid");
        JSONObject click = AnalyticsTest.queued().get(rows);
        assertEquals(0xDB, click.getInt("type"));
        assertEquals("ad-9", click.getString("name"));
        assertEquals("4", click.getJSONObject("params").getString("click_form"));
    }

    @Test
    public void packageQueriesAndTrackedEvents() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.promo";
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.promo";
        info.applicationInfo.name = "Promo";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(PackageUtils.isPackageInstalled(app, "com.promo"));
        assertFalse(PackageUtils.isPackageInstalled(app, "com.absent"));
        assertEquals("2.1", PackageUtils.getVersionName(app, "com.promo"));
        // A null package name gives a null label.
        assertEquals(null, PackageUtils.getAppLabel(app, null));

        // Each report appends one row, so the two reports are the last two rows of the queue.
        FissionEventReporter.reportEventIdMessage(6, "hello");
        FissionEventReporter.reportShowIdValue(7, 30);
        List<JSONObject> rows = AnalyticsTest.queued();
        JSONObject first = rows.get(rows.size() - 2);
        assertEquals(6, first.getInt("eventId"));
        assertEquals("hello", first.getString("message"));
        JSONObject second = rows.get(rows.size() - 1);
        assertEquals(30, second.getInt("value"));
    }
}
