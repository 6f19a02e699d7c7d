/*
 * Gives tests a fresh SDK: reset drops each singleton the SDK keeps so the next access rebuilds
 * it, and start resets before Robolectric creates the SDK's content provider.
 */
package unnamed;

import android.content.Context;

import com.pangu.android.service.PanguInitProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

/** Test support: the SDK keeps its state in singletons, which each test starts afresh. */
public final class TestSdk {
    /**
     * Sets a static field to null by reflection; a missing class or field makes reset throw.
     */
    private static void clear(String type, String field) throws Exception {
        Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static void reset() throws Exception {
        for (String[] singleton : new String[][]{
                {"com.ixdemex.android.experiment.AbTestManager", "instance"},
                {"unnamed.Analytics", "instance"}, {"unnamed.ManagerRegistry", "instance"},
                {"unnamed.EventQueue", "instance"}, {"unnamed.EventDatabase", "instance"},
                {"unnamed.RewardManager", "instance"}, {"unnamed.AdConfigManager", "instance"},
                {"unnamed.BalanceManager", "sInstance"}, {"com.calnevia.android.FissionManager", "instance"},
                {"com.calnevia.android.DialogManager", "instance"}}) {
            clear(singleton[0], singleton[1]);
        }
        // AdManager6 gets a new instance from its private constructor instead of null.
        java.lang.reflect.Constructor<AdManager6> bridge = AdManager6.class.getDeclaredConstructor();
        bridge.setAccessible(true);
        AdManager6.sInstance = bridge.newInstance();
        // AdFactory's contexts and EventBus's listeners are emptied in place, since those two
        // singletons themselves are kept.
        Field contexts = AdFactory.class.getDeclaredField("contexts");
        contexts.setAccessible(true);
        ((android.util.SparseArray<?>) contexts.get(AdFactory.getInstance())).clear();
        Field listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(EventBus.getInstance())).clear();
    }

    /** Starts the SDK as the host app's start does: Android creates its provider. */
    public static void start(Context context) throws Exception {
        // reset runs first so the provider starts against empty singletons.
        reset();
        Robolectric.setupContentProvider(PanguInitProvider.class);
    }
}
