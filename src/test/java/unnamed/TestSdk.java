package unnamed;

import android.content.Context;

import com.ixdemex.android.experiment.AbTestManager;
import com.pangu.android.service.PanguInitProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

/** Test support: the SDK keeps its state in singletons, which each test starts afresh. */
public final class TestSdk {
    private static void clear(String type, String field) throws Exception {
        Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static void reset() throws Exception {
        for (String[] singleton : new String[][]{
                {"com.ixdemex.android.experiment.AbTestManager", "instance"},
                {"unnamed.Analytics", "instance"}, {"unnamed.ManagerRegistry", "instance"},
                {"unnamed.AdManager4", "instance"}, {"unnamed.EventDatabase", "instance"},
                {"unnamed.RewardManager2", "instance"}, {"unnamed.AdConfigManager", "instance"},
                {"unnamed.BalanceManager", "sInstance"}, {"com.calnevia.android.FissionManager", "instance"},
                {"com.calnevia.android.DialogManager", "instance"}}) {
            clear(singleton[0], singleton[1]);
        }
        Field listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(EventBus.getInstance())).clear();
    }

    /** Starts the modules the fission engine runs on. */
    public static void start(Context context) throws Exception {
        reset();
        Robolectric.setupContentProvider(PanguInitProvider.class);
        AbTestManager.getInstance().init(context);
        Analytics.initialize(context);
        RewardManager2.getInstance().init(context);
    }
}
