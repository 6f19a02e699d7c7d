/*
 * Gathers Google Mobile Ads query-info signals for interstitial and rewarded placement IDs and
 * reports them to a listener. request enters a DispatchGroup once per placement. It then registers
 * a SignalEntry for that placement in the shared registry and starts QueryInfo.generate with a
 * SignalCallback tied to the entry and the group. Once the group's tasks finish, SignalDispatcher
 * reads every registry entry and sends a JSON map of placement ID to signal, or an error.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collects query info signals for interstitial and rewarded placements.
 */
public class SignalCollector implements TaskRequester {
    
    /**
     * This field is static, so each new SignalCollector replaces the registry that all instances
     * and their dispatchers read.
     */
    private static EntryRegistry signalCache;
    
    public SignalCollector(EntryRegistry adapterPool) {
        signalCache = adapterPool;
    }
    
    @Override
    public void request(
            final Context androidAppContext,
            String[] interstitials,
            String[] rewarded,
            SignalCollectionListener listener) {
        // Task Counter
        DispatchGroup getSignalsTaskCounter = new DispatchGroup();

        // The group is entered before generation starts for the placement, so its count is already
        // raised when any asynchronous work for that placement begins.
        for (String interstitialPlacementId : interstitials) {
            getSignalsTaskCounter.enter();
            collectSignal(androidAppContext, interstitialPlacementId,
                    AdFormat.INTERSTITIAL, getSignalsTaskCounter);
        }
        
        for (String rewardedVideoPlacementId : rewarded) {
            getSignalsTaskCounter.enter();
            collectSignal(androidAppContext, rewardedVideoPlacementId,
                    AdFormat.REWARDED, getSignalsTaskCounter);
        }
        
        Runnable runnable = new SignalDispatcher(listener);
        
        // The dispatcher is queued on the group and runs after the entered tasks complete.
        getSignalsTaskCounter.notify(runnable);
    }
    
    private void collectSignal(
            final Context androidAppContext, final String placementId,
            final AdFormat adFormat, DispatchGroup taskCounter) {
        AdRequest googleAdRequest = new AdRequest.Builder().build();
        SignalEntry googleMobileAdsSignalAdapter = new SignalEntry(placementId);
        SignalCallback signalCollectionListener = new SignalCallback(googleMobileAdsSignalAdapter, taskCounter);
        
        // The entry is registered under its placement ID before generation starts, so the
        // dispatcher can find it later.
        signalCache.putEntry(placementId, googleMobileAdsSignalAdapter);
        
        QueryInfo.generate(androidAppContext, adFormat, googleAdRequest, signalCollectionListener);
    }

    private class SignalDispatcher implements Runnable {
        
        private SignalCollectionListener listener;
        
        public SignalDispatcher(SignalCollectionListener listener) {
            this.listener = listener;
        }
        
        @Override
        public void run() {
            Map<String, Object> signalMap = new HashMap<>();
            
            String error = null;
            // The loop walks the whole registry, not only the placements passed to this request.
            for (Map.Entry<String, SignalEntry> entry :
                    signalCache.getEntries().entrySet()) {
                SignalEntry adapter = entry.getValue();
                String placementId = adapter.getId();
                Object signal = adapter.getSignal();
                signalMap.put(placementId, signal);
                
                // Each error found overwrites the previous one, so only the last error seen is
                // kept.
                if (adapter.getError() != null) {
                    error = adapter.getError();
                }
            }
            
            // Any entry in the map leads to the success path, even when an error was recorded. For
            // example, with two placements where one failed, both IDs still appear in the JSON.
            if (signalMap.size() > 0) {
                JSONObject signalJsonMap = new JSONObject(signalMap);
                listener.onSignalsCollected(signalJsonMap.toString());
            } else if (error == null) {
                // With no entries and no error, the listener receives an empty string instead of a
                // failure.
                listener.onSignalsCollected("");
            } else {
                listener.onSignalsCollectionFailed(error);
            }
        }
    }
}
