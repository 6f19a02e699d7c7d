/*
 * Acts as a process-wide singleton that wires up the A/B config subsystem and routes calls to it.
 * `init` runs once. It keeps the application context, opens a prefs store, and initializes the
 * config loader, store, storage, device id, scheduler and event bus. It hooks `scheduleFlush` to
 * the ad SDK callback and registers `ConfigUpdateReceiver`. Config reads and fetches are delegated
 * to `ConfigLoader`. Flushes and fetches are posted to the main thread, and each one builds a new
 * `ConfigTask` that shares the listener list and settings. `init` must run before any delegating
 * method, because `configManager` and `settings` stay null until then.
 */
package com.ixdemex.android.experiment;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONObject;

import com.ixdemex.droid.abtest.AbTestStrings;

import unnamed.AbTestConfig;
import unnamed.AdSdk;
import unnamed.BuildFlags;
import unnamed.ConfigListener;
import unnamed.ConfigLoader;
import unnamed.ConfigStore;
import unnamed.ConfigTask;
import unnamed.DeviceIdHelper;
import unnamed.EventBus;
import unnamed.DebugLogger;
import unnamed.MainThreadPoster;
import unnamed.PrefsProvider;
import unnamed.TypedPrefsStore;
import unnamed.ResultCallback;
import unnamed.Storage;
import unnamed.SyncScheduler;

public class AbTestManager implements ConfigListener {

    public static final String TAG = AbTestStrings.getString("");
    /**
     * Created eagerly at class load, so `getInstance` normally returns this object without
     * allocating.
     */
    private static AbTestManager instance = new AbTestManager();
    private Context appContext;
    private ConfigLoader configManager;
    private TypedPrefsStore settings;
    private ArrayList<SyncListener> listeners = new ArrayList<>();
    private boolean enabled;
    /**
     * Starts true and is cleared by the first `onConfigChanged` call. Nothing in this class sets
     * it back.
     */
    private boolean ignoreFirst = true;
    /**
     * Set before any other step of `init`, so a repeated call returns at once and keeps the first
     * context.
     */
    private boolean initialized;

    private AbTestManager() {
    }

    /**
     * Every call creates a fresh `ConfigTask` over the same `listeners` list and `settings`, and
     * passes `delay` to its fetch.
     */
    private void dispatchTask(int delay) {
        new ConfigTask(appContext, listeners, settings).fetch(delay);
    }

    /**
     * Same wiring as `dispatchTask`, but runs `runAll` instead of a delayed fetch.
     */
    private void flushEvents() {
        new ConfigTask(appContext, listeners, settings).runAll();
    }

    /**
     * Starts from a fallback string and replaces it with a second lookup. If that lookup throws,
     * the fallback is returned.
     */
    public static String getVersion() {
        String version = AbTestStrings.getString("");
        try {
            version = AbTestStrings.getString("");
        } catch (Throwable e) {
        }
        return version;
    }

    public static synchronized AbTestManager getInstance() {
        if (instance == null) {
            instance = new AbTestManager();
        }
        return instance;
    }

    public String getDeviceId() {
        return DeviceIdHelper.getId();
    }

    /**
     * `configManager` is assigned only in `init`, so this and the other delegating methods require
     * `init` to have run.
     */
    public JSONObject getConfig(@NonNull String key) {
        return configManager.readJson(key);
    }

    public boolean isEnabled() {
        // True when `setEnabled(true)` was called or when the build flag is on, whichever holds.
        return enabled || BuildFlags.isEnabled(AbTestStrings.getString(""));
    }

    /**
     * Posts `flushEvents` to the main thread after 3000 ms. It is reached from `init`, from the ad
     * SDK listener and from `onConfigChanged`.
     */
    public void scheduleFlush() {
        MainThreadPoster.post(this::flushEvents, 3000L);
    }

    public int getIntValue(@NonNull String key) {
        return configManager.readInt(key);
    }

    public Storage getStorage() {
        return Storage.INSTANCE;
    }

    public <T extends AbTestConfig> T getItemByKey(@NonNull String key, Class<T> type) {
        return configManager.getItemByKey(key, type);
    }

    public <T extends AbTestConfig> T getItemById(int id, Class<T> type) {
        return configManager.getItemById(id, type);
    }

    public void postTask(final int delay) {
        // No post delay here; the delay travels on to `ConfigTask.fetch` instead.
        MainThreadPoster.post(() -> dispatchTask(delay));
    }

    public void fetchConfigById(int id, ResultCallback callback, boolean needDownloadFile) {
        configManager.fetchConfigById(id, callback, needDownloadFile);
    }

    public void init(Context context) {
        if (initialized) return;
        initialized = true;
        // Keeps the application context so that the singleton does not retain whatever Activity or
        // Service was passed in.
        this.appContext = context.getApplicationContext();
        this.settings = PrefsProvider.getPrefs(context, AbTestStrings.getString(""));
        this.configManager = ConfigLoader.getInstance();
        // `settings` is obtained first because the loader and `SyncScheduler` both take it.
        configManager.init(context, settings);
        ConfigStore.getInstance().init(context);
        Storage.INSTANCE.init(appContext);
        DeviceIdHelper.init(appContext);
        SyncScheduler.INSTANCE.init(context, settings);
        // Registering `this` on the bus is what makes `onConfigChanged` receive updates.
        EventBus.getInstance().init(context).addListener(this);
        AdSdk.getInstance(appContext).setListener(this::scheduleFlush);
        // One flush is scheduled right after setup, even before any config change arrives.
        scheduleFlush();
        ConfigUpdateReceiver.register(appContext);
    }

    public void fetchConfig(@NonNull String name, ResultCallback callback, boolean needDownloadFile) {
        configManager.fetchConfig(name, callback, needDownloadFile);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addSyncListener(SyncListener listener) {
        // Each later `ConfigTask` receives this same list, so listeners added after `init` still
        // reach future tasks.
        listeners.add(listener);
    }

    public void addListener(ConfigListener listener) {
        EventBus.getInstance().addListener(listener);
    }

    @Override
    public void onConfigChanged(boolean updated, String json) {
        // The first notification is skipped.
        if (ignoreFirst) {
            ignoreFirst = false;
            return;
        }
        DebugLogger.logDebug(TAG, AbTestStrings.getString("") + SyncScheduler.active +
                AbTestStrings.getString("") + updated +
                AbTestStrings.getString("") + json);
        // Flushes only when the scheduler is idle and the update flag is set. For example,
        // updated=true with active=false schedules a flush 3 s later, while active=true does
        // nothing.
        if (!SyncScheduler.active && updated) {
            scheduleFlush();
        }
    }

    /**
     * Callbacks collected in `listeners` and handed to every `ConfigTask`.
     */
    public interface SyncListener {
        void execute();
    }
}
