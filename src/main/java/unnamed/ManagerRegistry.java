/*
 * Lazily built singleton for analytics. It holds an analytics preferences file, per-placement
 * trackers, and static helpers that look up or create stat entries and reach one shared activity
 * tracker.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计模块的共享部件：偏好存储、统计项和当前页面
 */
public class ManagerRegistry {
    private static ManagerRegistry instance;
    /**
     * Static and created eagerly, so it exists before getInstance is ever called.
     */
    private static final ActivityTracker activityTracker = new ActivityTracker();
    private final SharedPreferences prefs;

    private ManagerRegistry(Context context) {
        prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance. Analytics.get() must
     * already provide a context.
     */
    public static synchronized ManagerRegistry getInstance() {
        if (instance == null) {
            instance = new ManagerRegistry(Analytics.get().getContext());
        }
        return instance;
    }

    /**
     * Keyed by placement; registering a key again replaces the earlier tracker.
     */
    private final java.util.Map<String, BaseTracker> trackers = new java.util.HashMap<>();

    /** 按投放位登记广告事件的跟踪器 */
    public void register(String key, BaseTracker tracker) {
        trackers.put(key, tracker);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public static AnalyticStat findStat(int key, String session) {
        return Analytics.get().findStat(key, session);
    }

    public static AnalyticStat newStat(int key, String session) {
        return Analytics.get().newStat(key, session);
    }

    public static AnalyticStat getStat(int key, String session) {
        AnalyticStat stat = findStat(key, session);
        // Find-or-create: an existing stat for the key and session is reused, and only a miss
        // creates a new one.
        return stat == null ? newStat(key, session) : stat;
    }

    public static ActivityTracker getActivityTracker() {
        return activityTracker;
    }
}
