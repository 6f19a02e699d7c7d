/*
 * Keeps counters, timestamps and strings in TypedPrefsStore instances obtained from PrefsProvider.
 * A main store opened in the constructor holds a base time, a running count, a rotating index, an
 * expiry time and text. Per-index stores, named by appending an index or id, each hold one
 * timestamp or value. All times come from getCurrentTime. setValue both writes a per-id value and
 * adds it to the running count.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdemex.android.experiment.AbTestManager;
import com.garrotor.android.GarrotorStrings;

import java.util.Map;

public class LocalStateStore {
    public static final String logTag = GarrotorStrings.getString("");
    protected Context context;
    /**
     * Main store, opened once in the constructor; per-index values use separate stores opened on
     * each call.
     */
    TypedPrefsStore prefs;

    public LocalStateStore(Context context) {
        this.context = context;
        this.prefs = PrefsProvider.getPrefs(context, GarrotorStrings.getString(""));
        // Runs on every construction, but only the first one with no stored base time writes it.
        initBaseTime();
    }

    public long getBaseTime() {
        // Returns 0 when no base time has been stored.
        return prefs.getLong(GarrotorStrings.getString(""), 0L);
    }

    public long getTimestampAt(int index) {
        // Opens the store for this index each time; returns 0 when nothing was stored there.
        long timestamp = PrefsProvider.getPrefs(this.context, GarrotorStrings.getString("") + index).getLong(GarrotorStrings.getString(""), 0L);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + index + GarrotorStrings.getString("") + TimeFormatter.formatTime(timestamp));
        return timestamp;
    }

    public void initBaseTime() {
        // A positive stored value is kept, so the earliest recorded base time is preserved.
        if (getBaseTime() > 0)
            return;
        prefs.putLong(GarrotorStrings.getString(""), getCurrentTime());
    }

    public void setExpiryHours(int hour) {
        // Each hour adds 3,600,000 ms, so 24 hours adds 86,400,000; the 1000L keeps this in long
        // arithmetic, and a negative hour gives a time in the past.
        long value = getCurrentTime() + 1000L * 60 * 60 * hour;
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + TimeFormatter.formatTime(value));
        prefs.putLong(GarrotorStrings.getString(""), value);
    }

    public int getCounter() {
        int count = prefs.getInt(GarrotorStrings.getString(""), 0);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + count);
        return count;
    }

    public int getCounterFor(int index) {
        return prefs.getInt(GarrotorStrings.getString("") + index, 0);
    }

    public int nextIndex(int capacity) {
        // The default of -1 makes the first call return 0; with capacity 3 successive calls give
        // 0, 1, 2, 0, and a capacity of 0 or less always gives 0.
        int index = prefs.getInt(GarrotorStrings.getString(""), -1) + 1;
        if (index >= capacity) {
            index = 0;
        }
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + index);
        prefs.putInt(GarrotorStrings.getString(""), index);
        return index;
    }

    public long getStoredTime() {
        long time = prefs.getLong(GarrotorStrings.getString(""), 0L);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + TimeFormatter.formatTime(time));
        return time;
    }

    public void setValue(int id, int value) {
        // The per-id value is overwritten, but addToCounter adds value again on each call, so
        // repeated calls for one id keep increasing the running count.
        PrefsProvider.getPrefs(this.context, GarrotorStrings.getString("") + id).putInt(GarrotorStrings.getString(""), value);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + id + GarrotorStrings.getString("") + value);
        addToCounter(value);
    }

    public void setStringValue(int id, String value) {
        // Key is the prefix plus the id; subclasses can change the prefix by overriding
        // getKeyPrefix.
        String key = this.getKeyPrefix() + id;
        prefs.putString(key, value);
    }

    public void setText(String text) {
        prefs.putString(GarrotorStrings.getString(""), text);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + text);
    }

    protected String getKeyPrefix() {
        return GarrotorStrings.getString("");
    }

    public void addToCounter(int value) {
        // Example: a count of 5 and a value of 3 stores 8.
        int count = getCounter();
        int result = count + value;
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + value + GarrotorStrings.getString("") + result);
        prefs.putInt(GarrotorStrings.getString(""), result);
    }

    public int getIntAt(int index) {
        int count = PrefsProvider.getPrefs(this.context, GarrotorStrings.getString("") + index).getInt(GarrotorStrings.getString(""), 0);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + index + GarrotorStrings.getString("") + count);
        return count;
    }

    public long getCurrentTime() {
        // Uses the wall clock only when AbTestManager reports enabled; otherwise it returns the
        // long held in its storage.
        if (AbTestManager.getInstance().isEnabled()) {
            return System.currentTimeMillis();
        } else {
            return AbTestManager.getInstance().getStorage().getLong();
        }
    }

    public long getOrInitTimestamp(int index) {
        TypedPrefsStore timePrefs = PrefsProvider.getPrefs(context, GarrotorStrings.getString("") + index);
        long timestamp = timePrefs.getLong(GarrotorStrings.getString(""), 0L);
        // 0 marks an unset timestamp: the first call stores the current time and later calls
        // return that same value.
        if (timestamp == 0) {
            timestamp = getCurrentTime();
            timePrefs.putLong(GarrotorStrings.getString(""), timestamp);
        }
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + index + GarrotorStrings.getString("") + TimeFormatter.formatTime(timestamp));
        return timestamp;
    }

    public void resetCounter() {
        prefs.putInt(GarrotorStrings.getString(""), 0);
        DebugLogger.logDebug(logTag, GarrotorStrings.getString(""));
    }

    public Map<String, Object> getAllValues() {
        try {
            // Reads a SharedPreferences file directly through the context rather than through
            // TypedPrefsStore; any exception, including during the unchecked cast, yields null.
            SharedPreferences sp = this.context.getSharedPreferences(GarrotorStrings.getString(""), Context.MODE_PRIVATE);
            return (Map<String, Object>) sp.getAll();
        } catch (Exception e) {
            return null;
        }
    }

    public void incrementCounterAt(int index) {
        // Reads the per-index count through getCounterFor, then stores it plus one in the main
        // store under an index-suffixed key.
        int count = getCounterFor(index) + 1;
        DebugLogger.logDebug(logTag, GarrotorStrings.getString("") + count);
        prefs.putInt(GarrotorStrings.getString("") + index, count);
    }
}
