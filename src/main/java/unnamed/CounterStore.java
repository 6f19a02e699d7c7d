/*
 * Stores integer counters and timestamps per offset in two TypedPrefsStore instances from
 * PrefsProvider, one for values and one for hits. Every key is built as the prefix, then the
 * offset, then a suffix. When constructed, the object wipes the value store if its saved timestamp
 * is not from today and records the current time. The add methods clamp their totals at zero
 * before writing.
 */
package unnamed;

import android.content.Context;

import com.ixdemex.droid.ads.AdsStrings;

public class CounterStore {
    String prefix;
    Context context;
    TypedPrefsStore valueStore, hitStore;
    /**
     * The freshness check runs on every construction, so counters read through a new instance have
     * been reset when the stored day has changed.
     */
    public CounterStore(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;
        valueStore = PrefsProvider.getPrefs(context, buildKey(AdsStrings.getString("")));
        hitStore = PrefsProvider.getPrefs(this.context, buildKey(AdsStrings.getString("")));
        long savedTime = valueStore.getLong(buildKey(AdsStrings.getString("")), 0L);
        // counters are cleared once the saved timestamp is no longer fresh
        if (!TimeFormatter.isToday(savedTime)) {
            valueStore.clear();
            valueStore.putLong(buildKey(AdsStrings.getString("")), System.currentTimeMillis());
        }

    }

    public int getValue(int offset) {
        return valueStore.getInt(buildKey(offset, AdsStrings.getString("")), 0);
    }

    public int getHits(int offset) {
        return hitStore.getInt(buildKey(offset, AdsStrings.getString("")), 0);
    }

    public int getRawValue(int offset) {
        return valueStore.getInt(buildKey(offset, AdsStrings.getString("")), 0);
    }

    public void setTime(int offset, long time) {
        valueStore.putLong(buildKey(offset, AdsStrings.getString("")), time);
    }

    public int getCount(int offset) {
        return valueStore.getInt(buildKey(offset, AdsStrings.getString("")), 0);
    }

    public long getTime(int offset) {
        return valueStore.getLong(buildKey(offset, AdsStrings.getString("")), 0L);
    }

    /**
     * For example, a count of 3 with value -5 gives -2, which is clamped to 0, then stored and
     * returned.
     */
    public int addValue(int offset, int value) {
        int total = getCount(offset) + value;
        total = Math.max(0, total);
        valueStore.putInt(buildKey(offset, AdsStrings.getString("")), total);
        return total;
    }

    public int addRawValue(int offset, int value) {
        int total = getRawValue(offset) + value;
        total = Math.max(0, total);

        valueStore.putInt(buildKey(offset, AdsStrings.getString("")), total);
        return total;
    }

    /**
     * Reads and then writes with no clamp or lock, adding one to the stored hit count.
     */
    public void incrementHits(int offset) {
        int hits = getHits(offset);
        hitStore.putInt(buildKey(offset, AdsStrings.getString("")), ++hits);
    }

    /**
     * Reads through getValue and writes the clamped total back into the value store.
     */
    public int addHits(int offset, int value) {
        int total = getValue(offset) + value;
        total = Math.max(0, total);
        valueStore.putInt(buildKey(offset, AdsStrings.getString("")), total);
        return total;
    }

    /**
     * For example, prefix "p", offset 7 and key "k" give "p7k", joined with no separator.
     */
    public String buildKey(int offset, String key) {
        return prefix + offset + key;
    }

    public String buildKey(String key) {
        return prefix + key;
    }
}
