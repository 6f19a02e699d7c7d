/*
 * Checks that typed config items are read from a stored JSON config, by id or by key, and covers
 * several standalone helpers: file reading and writing, a file value reader, reflective static
 * calls, app environment lookups, a subscriber registry and a GAID cache. The config test saves
 * its JSON through ConfigStore before AbTestManager.init, so the manager loads exactly the entries
 * 1, 2, 3 and 70. The helper test checks the fallback values those helpers return when they have
 * nothing to work with.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.abtest.AbTestStrings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigItemsAndHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedItemsComeFromTheStoredConfig() throws Exception {
        JSONArray entries = new JSONArray();
        // Each entry holds one int under an AbTestStrings key; the same value serves as both id
        // and key, which is why getItemByKey("2") finds entry 2.
        for (int value : new int[]{1, 2, 3, 70}) {
            entries.put(new JSONObject().put(AbTestStrings.getString(""), value));
        }
        JSONObject root = new JSONObject().put(AbTestStrings.getString(""),
                new JSONObject().put(AbTestStrings.getString(""), entries));
        // The JSON must be saved before manager.init, because init is where the manager reads the
        // stored config.
        ConfigStore.getInstance().init(app);
        ConfigStore.getInstance().saveJson(root.toString());
        AbTestManager manager = AbTestManager.getInstance();
        manager.init(app);

        // The same entry can be read as different item classes: value 1 turns every AdConfig flag
        // on and sets the interval to 1, while value 2 turns every flag off.
        AdConfig on = manager.getItemById(1, AdConfig.class);
        assertTrue(on.isBannerEnabled() && on.isInterstitialEnabled() && on.isVideoEnabled() && on.isEnabled());
        assertEquals(1, on.getIntervalSeconds());
        AdConfig off = manager.getItemByKey("2", AdConfig.class);
        assertFalse(off.isBannerEnabled() || off.isInterstitialEnabled() || off.isVideoEnabled() || off.isEnabled());

        AdSettings settings = manager.getItemById(1, AdSettings.class);
        assertEquals(1, settings.requestTimeout);
        assertEquals("1", settings.interstitialUnitId);

        // Read as FrequencyConfig, entry 70 gives the interval, while the 50 and 20 asserted below
        // are not in the entry at all.
        FrequencyConfig frequency = manager.getItemById(70, FrequencyConfig.class);
        assertEquals(50, frequency.maxProbability);
        assertEquals(70, frequency.intervalMinutes);
        assertEquals(20, frequency.maxShowCount);
        assertFalse(frequency.isEnabled());

        RemoteConfig remote = manager.getItemByKey("3", RemoteConfig.class);
        assertEquals(3, remote.getType());
        assertFalse(remote.isEnabled());
        assertEquals(3, remote.getId());

        // No entry carries 4, so the lookup returns null rather than an empty item.
        assertNull(manager.getItemById(4, AdConfig.class));
        // DeviceExperiments lists all four stored ids, and the device info text includes the value
        // 70.
        assertEquals(4, DeviceExperiments.getInstance(app).getIds().size());
        assertTrue(DeviceInfoFormatter.getDeviceInfo(app).contains("70"));
    }

    @Test
    public void fileUtilsFallsBackWhenItsHiddenCharsetIsBlank() {
        // the charset name is hidden: writing and reading report failure instead of throwing
        String dir = app.getFilesDir().getAbsolutePath() + "/cfg/";
        // The write fails and returns false, and reads return null, whether the boolean flag is
        // true or false; neither call throws.
        assertFalse(FileUtils.writeFile(dir, "a", "config", true));
        assertNull(FileUtils.readFile(dir, "a", true));
        assertFalse(FileUtils.writeFile(dir, "b", "", false));
        assertNull(FileUtils.readFile(dir, "missing", false));
    }

    /**
     * The list is static and shared, because record is called by name through reflection and
     * cannot reach an instance.
     */
    static final List<Object> calls = new ArrayList<>();

    static void record(int number, String text) {
        calls.add(number + text);
    }

    @Test
    public void standaloneHelpers() {
        // the hidden path leaves nothing to read
        assertEquals(-1L, FileValueReader.readValue());

        ReflectionUtils.TypedValue<String> nothing = new ReflectionUtils.TypedValue<>();
        nothing.valueType = String.class;
        // The TypedValue declares type String but holds no value, so the call resolves record(int,
        // String) and passes null, which gives "5null"; the second call passes a String as the
        // first argument, matches no method and records nothing.
        ReflectionUtils.invokeStaticByName(getClass().getName(), "record", 5, nothing);
        ReflectionUtils.invokeStaticByName(getClass().getName(), "record", "5", "x");
        assertEquals(List.of("5null"), calls);

        // AppEnvUtils reads the package name and files directory path from the context it is
        // given, and returns the running application.
        assertEquals(app.getPackageName(), AppEnvUtils.getPackageName(app));
        assertSame(app, AppEnvUtils.getCurrentApplication());
        assertEquals(app.getFilesDir().getAbsolutePath(), AppEnvUtils.getFilesDirPath(app));

        assertTrue(SubscriberRegistry.getInstance().getSubscribers().isEmpty());
        assertSame(SubscriberRegistry.getInstance(), SubscriberRegistry.getInstance());

        // The GAID is empty before anything is saved; after saveGaid, setting an empty value on
        // the instance still reads back the saved "gaid-1".
        assertEquals("", GaidCache.getInstance().getGaid());
        GaidCache.saveGaid("gaid-1");
        GaidCache.getInstance().setGaid("");
        assertEquals("gaid-1", GaidCache.getInstance().getGaid());
    }
}
