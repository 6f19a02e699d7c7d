/*
 * Keeps a single shared analytics object that holds a config, a lazily built event registry and an
 * optional activity lifecycle listener. Calling initialize with a config or a context stores the
 * config on the shared instance and runs init, which fills in a default config if none is set,
 * starts EventQueue with the config's context, reads the cross rules and registers lifecycle
 * callbacks when the ad config is enabled. The factory methods build CachedAd or AnalyticStat
 * objects, hand each to the config's event hook and the registry, and return it. The add methods
 * later submit them to that same registry.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.ixdemex.droid.analytic.AnalyticStrings;

import java.util.Objects;

public class Analytics {
   /**
    * Null until initialize assigns it, so getConfig and everything that reads through it need
    * initialize to have run first.
    */
   private AnalyticConfig config;
    public static String sdkVersion = AnalyticStrings.getString("");
    private ActivityLifecycleDispatcher lifecycleListener;
    private static Analytics instance;
    private EventRegistry eventRegistry;

    private Analytics() {
    }

    /**
     * initConfig runs first so that EventQueue and the lifecycle check below read a config that is
     * already set.
     */
    private void init() {
        initConfig();
        EventQueue.initialize(getConfig().getContext());
        getConfig().getCrossRules();
        registerLifecycleIfNeeded();
    }

    /**
     * The same object is passed to the hook, added to the registry and returned, so the caller and
     * the registry share one instance.
     */
    private CachedAd createEvent(int id, String session) {
        CachedAd event = new CachedAd(id, session);
        register(event);
        getEventRegistry().add(event);
        return event;
    }

    /**
     * Calling this again replaces the config and reruns init. The lifecycle listener is still
     * registered at most once, because registerLifecycle checks the field.
     */
    public static Analytics initialize(AnalyticConfig config) {
        Analytics.getInstance().config = config;
        getInstance().init();
        return getInstance();
    }

    public static Analytics initialize(Context context) {
        Objects.requireNonNull(context);
        return initialize(new DefaultConfig(context));
    }

    /**
     * With no config, the builder is returned without being added to any hook.
     */
    private EventBuilder register(EventBuilder builder) {
        if (config != null) {
            config.getEventHook().add(builder);
        }
        return builder;
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    private static Analytics getInstance() {
        if (instance != null)
            return instance;
        synchronized (Analytics.class) {
            if (instance != null)
                return instance;
            instance = new Analytics();
        }
        return instance;
    }

    private void registerLifecycleIfNeeded() {
        if (getConfig().getAdConfig().isEnabled())
            registerLifecycle();
    }

    /**
     * Unlike getInstance, this never creates the instance, so it returns null before the first
     * initialize.
     */
    public static Analytics get() {
        return instance;
    }

    private AnalyticStat createStat(int key, String session) {
        AnalyticStat stat = new AnalyticStat(key, session);
        register(stat);
        getEventRegistry().add(stat);
        return stat;
    }

    /**
     * Activity lifecycle callbacks on Application exist from Android 4.0 (API 14). The non-null
     * listener check keeps repeated calls from registering a second dispatcher.
     */
    private void registerLifecycle() {
        if (!isSdkSupported() || lifecycleListener != null)
            return;
        Application app = (Application) getContext().getApplicationContext();
        lifecycleListener = new ActivityLifecycleDispatcher(this);
        app.registerActivityLifecycleCallbacks(lifecycleListener);
    }

    public static String getSdkVersion() {
        String verInt = AnalyticStrings.getString("");
        try {
            verInt = AnalyticStrings.getString("");
        } catch (Throwable ex) {
        }
        return verInt;
    }

    private boolean initConfig() {
        if (config == null)
            config = new DefaultConfig(getContext());
        return config.isValid();
    }



    /**
     * The id is passed through unchanged. The named helpers below only fix the id for each kind of
     * event.
     */
    public CachedAd newEvent(int id, String name) {
        return createEvent(id, name);
    }

    public CachedAd newDefaultEvent(String name) {
        return newEvent(0x71, name);
    }

    public Context getContext() {
        return getConfig().getContext();
    }

    public CachedAd newErrorEvent(String name) {
        return newEvent(0xD8, name);
    }

    public AnalyticStat newStat(int offset, String key) {
        return createStat(offset, key);
    }

    /**
     * Created on first access. findStat and the add methods read the field directly, so before any
     * create call or getter call they return null or do nothing.
     */
    public EventRegistry getEventRegistry() {
        if (eventRegistry == null) {
            eventRegistry = new EventRegistry();
        }
        return eventRegistry;
    }

    public CachedAd newLogEvent(String name) {
        return newEvent(0xD9, name);
    }

    public boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public CachedAd newSessionEvent(String name) {
        return newEvent(0x70, name);
    }

    public AnalyticStat findStat(int offset, String key) {
        return eventRegistry != null ? eventRegistry.find(offset, key) : null;
    }

    public AnalyticConfig getConfig() {
        return config;
    }

    public void setFlushInterval(int interval) {
        getConfig().getNativeBridge().setFlushInterval(interval);
    }

    /**
     * A null event, or a registry that does not exist yet, makes this a silent no-op.
     */
    public void addEvent(CachedAd event) {
        if (event != null && eventRegistry != null)
            eventRegistry.submit(event);
    }

    public void addStat(AnalyticStat stat) {
        if (stat != null && eventRegistry != null)
            eventRegistry.submit(stat);
    }



    public void addRecord(SessionTracker statRecord) {
        if (statRecord != null && eventRegistry != null)
            eventRegistry.record(statRecord);
    }

    public CachedAd newTimingEvent(String sessionName) {
        return newEvent(0x200, sessionName);
    }

    public CachedAd newCrashEvent(String sessionName) {
        return newEvent(0x201, sessionName);
    }

    public CachedAd newClickEvent(String sessionName) {
        return newEvent(0xDB, sessionName);
    }

    public CachedAd newImpressionEvent(String sessionName) {
        return newEvent(0x1FF, sessionName);
    }
}
