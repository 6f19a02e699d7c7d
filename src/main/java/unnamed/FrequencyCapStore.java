/*
 * Keeps per-ad show counts and last-show timestamps in a preferences store that resets daily. The
 * constructor reads a stored timestamp and, if it is not from today, clears every entry and stores
 * the current time. As a result, counts start again from zero on the first day a store is created.
 * Keys are the ad id followed by a fixed suffix.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

class FrequencyCapStore {
    TypedPrefsStore store;
    static final String timestampKey;
    static final String countKey;

    static {
        AdsStrings.getString("");
        AdsStrings.getString("");
        timestampKey = AdsStrings.getString("");
        countKey = AdsStrings.getString("");
    }

    public FrequencyCapStore() {
        store = PrefsProvider.getPrefs(AppContextHolder.getContext(), AdsStrings.getString(""));
        long ts = store.getLong(AdsStrings.getString(""), 0L);
        if (!TimeFormatter.isToday(ts)) {
            store.clear();
            store.putLong(AdsStrings.getString(""), System.currentTimeMillis());
        }
    }

    /**
     * Example: ad 7 reads the key "7" + countKey, and a missing key counts as 0.
     */
    public int getCount(int adId) {
        return store.getInt(adId + countKey, 0);
    }

    /**
     * This reads and then writes with no lock, so two concurrent increments can record only one.
     */
    public void incrementCount(int adId) {
        int count = getCount(adId);
        store.putInt(adId + countKey, count + 1);
    }

    public long getTimestamp(int adId) {
        return store.getLong(adId + timestampKey, 0L);
    }

    public void setTimestamp(int adId) {
        store.putLong(adId + timestampKey, System.currentTimeMillis());
    }
}
