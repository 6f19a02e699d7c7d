/*
 * Decides for each ad id whether a load may go ahead, using AdSettings from AbTestManager and
 * counters kept in a CounterStore. tryLoadAd first applies the inherited limit check. Once enough
 * attempts are recorded, it compares the counted share of the total with a threshold and returns
 * state 2 when the threshold is reached. Blocking resets the counter, and the reset hook steps
 * both stored counts down by one.
 */
package unnamed;

import android.content.Context;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.ads.AdsStrings;

public class AdPreloadTask extends FrequencyLimiter implements CounterListener {
    Context context;
    public AdPreloadTask(Context context){
        this.context = context;
        store = new CounterStore(context, AdsStrings.getString(""));
    }
    @Override
    String getTag() {
        return AdsStrings.getString("");
    }
    @Override
    public int tryLoadAd(int adId){
        // The state is cleared on every call, so 0 (go ahead) is also what comes back when the id
        // has no settings.
        state = 0;

        AdSettings item = AbTestManager.getInstance().getItemById(adId, AdSettings.class);
        if(item == null){
            return state;
        }

        // Both fields are taken from this id's settings before checkLimit runs, replacing values
        // left by an earlier id.
        windowMinutes = item.reloadDelay;
        limit = item.requestTimeout;

        state = checkLimit(adId);
        if(state != 0){
            return state;
        }

        int total = store.getRawValue(adId);

        int retryCount = item.retryCount;
        logMessage(String.format(AdsStrings.getString(""), adId, total, retryCount));
        //状态：继续加载
        if(total < retryCount){
            return state;
        }

        int success = store.getCount(adId);
        // Example: 3 counted out of a total of 4 gives 75. When total is 0, which can happen if
        // retryCount is 0 or less, 0f/0 is NaN and the cast gives 0.
        int percent = (int) (1.0f * success / total * 100);

        int failurePercent = item.cacheMinutes;
        logMessage(String.format(AdsStrings.getString(""), adId, success, total, percent, failurePercent));
        //状态: 阻止次数
        if(percent >= failurePercent){
            logMessage(AdsStrings.getString(""));
            state = 2;
            resetCounter(adId);
            return state;
        }
        return state;
    }

    @Override
    void onBlocked(int adId) {
        int hits = store.getHits(adId);
        EventLogger.logEvent(AdsStrings.getString(""), adId, hits);
    }

    @Override
    void onReset(int adId) {
        super.onReset(adId);
        // Adds -1 to both the count and the raw total, then logs the two returned values.
        int success = store.addValue(adId, -1);
        int total = store.addRawValue(adId, -1);
        logMessage(String.format(AdsStrings.getString(""), total, success));
    }

    @Override
    void reportEvent(int adId, int state, int hits, int rawValue, int count) {
        EventLogger.logEvent(AdsStrings.getString(""), adId, state, hits, rawValue, count);
    }
    @Override
    public boolean isEnabled() {
        return true;
    }
}
