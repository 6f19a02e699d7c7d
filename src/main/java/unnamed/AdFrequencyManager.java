/*
 * Chooses whether a restricted or hidden ad loader may go first in a placement's loader list,
 * using a lazily created singleton that keeps per-placement show counts and timestamps in a
 * FrequencyCapStore. filterAds splits the restricted loader from the others and looks up the
 * placement's FrequencyConfig. It then lets that loader through only past three checks in order: a
 * random roll, a show-count cap and a minimum interval. markShown updates the same store after a
 * show, so it must be called for the count and interval checks in later filterAds calls to take
 * effect.
 */
package unnamed;

import android.os.Bundle;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.ads.AdsStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdFrequencyManager {
    static final String TAG = AdsStrings.getString("");
    
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    static volatile AdFrequencyManager instance;
    
    FrequencyCapStore showRecord;
    
    private AdFrequencyManager() {
        showRecord = new FrequencyCapStore();
    }
    
    public static AdFrequencyManager getInstance() {
        if (instance == null) {
            synchronized (AdFrequencyManager.class) {
                if (instance == null) {
                    instance = new AdFrequencyManager();
                }
            }
        }
        return instance;
    }
    
    // Puts the restricted ad first only when the probability roll, the show count and the interval all allow it.
    public List<BaseAdLoader> filterAds(int placementId, List<BaseAdLoader> adLoaders) {
        // Null and empty lists come back unchanged.
        if (adLoaders == null || adLoaders.size() == 0) {
            return adLoaders;
        }
        
        BaseAdLoader first = null;
        List<BaseAdLoader> remaining = new ArrayList<>();
        
        // If several loaders match, only the last is kept in first and the earlier matches are
        // left out of remaining.
        for (BaseAdLoader loader : adLoaders) {
            if (loader instanceof RestrictedAd || loader instanceof HiddenAd) {
                first = loader;
            } else {
                remaining.add(loader);
            }
        }
        
        if (first == null) {
            // Returns the caller's own list, not the copy.
            return adLoaders;
        }
        
        FrequencyConfig config = AbTestManager.getInstance().getItemById(placementId, FrequencyConfig.class);
        if (config == null) {
            // Without a config the restricted loader is dropped entirely.
            return remaining;
        }
        
        int threshold = config.maxProbability;
        // Roll is 0..99 and passes when roll <= threshold, so a threshold of 10 passes 11 of 100
        // values; even 0 passes on a roll of 0.
        int roll = new Random().nextInt(100);
        DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId, roll, threshold));
        
        if (roll > threshold) {
            DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId));
            return remaining;
        }
        
        int limit = config.maxShowCount;
        int count = showRecord.getCount(placementId);
        DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId, count, limit));
        
        // With limit 2, counts 0 and 1 pass; a limit of 0 always blocks.
        if (count >= limit) {
            DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId));
            return remaining;
        }
        
        int interval = config.intervalMinutes;
        long timestamp = showRecord.getTimestamp(placementId);
        long now = System.currentTimeMillis();
        DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId, TimeFormatter.formatTime(now), TimeFormatter.formatTime(timestamp), interval));
        
        // With a 10-minute interval the gap must reach 600000 ms; abs also blocks a timestamp in
        // the future, and an interval of 0 never blocks.
        if (Math.abs(now - timestamp) < interval * 60000L) {
            DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId));
            return remaining;
        }
        
        DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""), placementId));
        Bundle params = new Bundle();
        params.putInt(AdsStrings.getString(""), threshold);
        params.putInt(AdsStrings.getString(""), limit);
        params.putInt(AdsStrings.getString(""), interval);
        params.putInt(AdsStrings.getString(""), placementId);
        
        trackFilterEvent(roll, params);
        // Index 0 puts the restricted loader ahead of all the others.
        remaining.add(0, first);
        
        return remaining;
    }
    
    public void markShown(int placementId) {
        showRecord.incrementCount(placementId);
        showRecord.setTimestamp(placementId);
        DebugLogger.logDebug(TAG, String.format(AdsStrings.getString(""),
                placementId, showRecord.getCount(placementId), TimeFormatter.formatTime(showRecord.getTimestamp(placementId))));
    }
    
    private void trackFilterEvent(int roll, Bundle params) {
        // The roll becomes the event id, and each Bundle value is sent as a string.
        EventBuilder event = Analytics.get().newTimingEvent(AdsStrings.getString(""));
        event.setEventId(roll);
        
        if (params != null) {
            for (String key : params.keySet()) {
                event.put(key, String.valueOf(params.get(key)));
            }
        }
        
        event.requeue();
    }
}
