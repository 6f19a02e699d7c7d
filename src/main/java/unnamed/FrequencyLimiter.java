/*
 * Decides per slot i whether an action may run, using counters and a timestamp kept in a
 * CounterStore. The subclass supplies the store, limit, windowMinutes, log tag, blocked callback
 * and event reporting. recordHit and recordHitWithLimit add to the counters. Once a slot's count
 * reaches limit, checkLimit stamps the time, and calls within windowMinutes then report state 2
 * until the window passes and the stamp is cleared. While isEnabled is false, counting and checks
 * are skipped.
 */
package unnamed;

import com.ixdemex.droid.ads.AdsStrings;

public abstract class FrequencyLimiter implements CounterListener {
    int limit;
    /**
     * 0 means not yet limited, 1 means the count reached limit, and 2 means blocked inside the
     * window. The field is shared by all slots and is not set back to 0 here.
     */
    int state = 0;
    CounterStore store;
    int windowMinutes;

    void onReset(int i) {
    }

    abstract void onBlocked(int i);

    @Override
    public void recordHit(int i) {
        if (isEnabled()) {
            logMessage(String.format(AdsStrings.getString(""), new Object[]{Integer.valueOf(i), Integer.valueOf(this.store.addValue(i, 1))}));
        }
    }

    @Override
    public void recordHitWithLimit(int i) {
        if (isEnabled()) {
            logMessage(String.format(AdsStrings.getString(""), new Object[]{Integer.valueOf(i), Integer.valueOf(this.store.addRawValue(i, 1)), Integer.valueOf(this.store.addHits(i, 1))}));
        }
    }

    protected int checkLimit(int i) {
        if (!isEnabled()) {
            return this.state;
        }
        int value = this.store.getValue(i);
        logMessage(String.format(AdsStrings.getString(""), new Object[]{Integer.valueOf(i), Integer.valueOf(value), Integer.valueOf(this.limit)}));
        int maxCount = this.limit;
        // A limit of 0 or less turns off the count check and leaves only the time window. For
        // example, with limit 3 a value of 3 gives state 1.
        if (maxCount > 0 && value >= maxCount) {
            logMessage(AdsStrings.getString(""));
            this.state = 1;
            resetCounter(i);
            return this.state;
        }
        long time = this.store.getTime(i);
        long currentTimeMillis = System.currentTimeMillis();
        if (DebugLogger.isDebugEnabled()) {
            logMessage(String.format(AdsStrings.getString(""), new Object[]{Integer.valueOf(i), time == 0 ? AdsStrings.getString("") : TimeFormatter.formatTime(time), TimeFormatter.formatTime(currentTimeMillis), Integer.valueOf(this.windowMinutes)}));
        }
        if (time != 0) {
            // For example, windowMinutes 30 gives 1,800,000 ms, so with a stamp at t any call
            // before t+1,800,000 is blocked. The long literal keeps the product in long
            // arithmetic.
            long windowMillis = this.windowMinutes * 60000L;
            if (currentTimeMillis < time + windowMillis) {
                logMessage(AdsStrings.getString(""));
                this.state = 2;
                onBlocked(i);
                return this.state;
            }
            this.store.setTime(i, 0);
            logMessage(String.format(AdsStrings.getString("")));
            onReset(i);
        }
        return this.state;
    }

    public void logMessage(String str) {
        DebugLogger.logDebug(AdsStrings.getString(""), getTag() + str);
    }

    protected void resetCounter(int i) {
        this.store.incrementHits(i);
        this.store.setTime(i, System.currentTimeMillis());
        int hits = this.store.getHits(i);
        int rawValue = this.store.getRawValue(i);
        int count = this.store.getCount(i);
        int currentState = this.state;
        if (currentState != 0) {
            reportEvent(i, currentState, hits, rawValue, count);
        }
        if (DebugLogger.isDebugEnabled()) {
            long time = this.store.getTime(i);
            logMessage(String.format(AdsStrings.getString(""), new Object[]{Integer.valueOf(i), Integer.valueOf(hits), time == 0 ? AdsStrings.getString("") : TimeFormatter.formatTime(time)}));
        }
    }

    abstract String getTag();

    abstract void reportEvent(int i, int state, int hits, int rawValue, int count);
}
