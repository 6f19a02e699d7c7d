/*
 * Process-wide switch that picks the network unit id for a placement's slots. Two CounterListener
 * limiters count loads and closes per ad space, each keyed to its own configured ad id.
 * selectPrice asks both limiters for a state, and updatePrices writes the chosen unit id into
 * every slot whose style reports isMax. When nothing is chosen, updatePrices restores the slot's
 * first id. init must run first, because the notify and update methods use the limiters it
 * creates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdemex.android.experiment.AbTestManager;
import com.ixdemex.droid.ads.AdsStrings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks the load states of two providers and updates the ad ids of slots accordingly.
 */
public class AdUnitSwitcher {
    public static final String logTag = AdsStrings.getString("");
    private static volatile AdUnitSwitcher instance;
    /**
     * Both ids are static and mutable; in debug builds init may replace them with build flag
     * values.
     */
    public static String primaryAdId = AdsStrings.getString("");;
    public static String secondaryAdId = AdsStrings.getString("");;
    private static boolean initialized = false;
    Context appContext;
    CounterListener primaryProvider;
    CounterListener secondaryProvider;
    /**
     * Maps an ad space to the slot id it had before the first rewrite, used for restoring later.
     */
    Map<Integer, String> cachedPrices = new HashMap<>();


    private AdUnitSwitcher() {
    }

    public static AdUnitSwitcher getInstance() {
        // Double-checked locking; it relies on instance being volatile so that a half-built object
        // is never seen.
        if (instance == null) {
            synchronized (AdUnitSwitcher.class) {
                if (instance == null) {
                    instance = new AdUnitSwitcher();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Later calls return at once, even with another context, because the limiters and ids are
        // set up only once.
        if (initialized) {
            return;
        }

        this.appContext = context.getApplicationContext();

        // init providers.
        primaryProvider = new AdPreloadTask(appContext);
        secondaryProvider = new AdProvider(appContext);

        // update adId for debug purpose
        if (DebugLogger.isDebugEnabled()) {
            // A build flag overrides an id only when the flag is non-empty.
            String adId = BuildFlags.getValue(AdsStrings.getString(""));
            if (!TextUtils.isEmpty(adId)) {
                primaryAdId = adId;
                DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), primaryAdId));
            }
            adId = BuildFlags.getValue(AdsStrings.getString(""));
            if (!TextUtils.isEmpty(adId)) {
                secondaryAdId = adId;
                DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), secondaryAdId));
            }
        }

        DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), primaryAdId, secondaryAdId));
        initialized = true;
    }

    /**
     * A load counts toward the limiter whose ad id matches; an id matching neither is ignored.
     */
    public void notifyLoaded(int adSpaceId, String id) {
        if (primaryAdId.equals(id)) {
            primaryProvider.recordHitWithLimit(adSpaceId);
        } else if (secondaryAdId.equals(id)) {
            secondaryProvider.recordHitWithLimit(adSpaceId);
        }
    }

    /**
     * A close counts through recordHit on the matching limiter; an unknown id changes nothing.
     */
    public void notifyClosed(int adSpaceId, String id) {
        if (primaryAdId.equals(id)) {
            primaryProvider.recordHit(adSpaceId);
        } else if (secondaryAdId.equals(id)) {
            secondaryProvider.recordHit(adSpaceId);
        }
    }

    public void updatePrices(int adSpaceId, ConfigEntry config) {
        // A non-empty id rewrites the slots, and an empty one triggers a restore.
        String bidId = selectPrice(adSpaceId);

        if (!TextUtils.isEmpty(bidId)) {
            DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), bidId));

            List<AdSlotConfig> slots = config.getSlots();
            DebugLogger.logDebug(logTag, AdsStrings.getString("") + slots);
            for (AdSlotConfig adSlot : slots) {
                // Only slots whose style reports isMax are touched; all others keep their ids.
                if (adSlot.getPlatform().isMax()) {
                    String originalBid = adSlot.getAdId();

                    // A slot already on the chosen id is left as it is, and nothing is cached for
                    // it.
                    if (TextUtils.equals(originalBid, bidId)) {
                        continue;
                    }

                    adSlot.setAdId(bidId);

                    // cached original bid prices.
                    if (TextUtils.isEmpty(cachedPrices.get(adSpaceId))) {
                        // Only the first original id is kept per ad space. For example, id A
                        // rewritten to B caches A; a later change to C still keeps A, and an empty
                        // selection restores A.
                        cachedPrices.put(adSpaceId, originalBid);
                    }
                }
            }
            DebugLogger.logDebug(logTag, AdsStrings.getString("") + slots);
        } else {
            // Restore path, taken when no unit was chosen.
            DebugLogger.logDebug(logTag, AdsStrings.getString(""));
            List<AdSlotConfig> slots = config.getSlots();
            for (AdSlotConfig slot : slots) {
                if (slot.getPlatform().isMax()) {
                    String currentId = slot.getAdId();
                    String val = cachedPrices.get(adSpaceId);
                    // A slot is reset only when a cached id exists and differs from the slot's
                    // current id.
                    if (!TextUtils.isEmpty(val) && !TextUtils.equals(val, currentId)) {
                        slot.setAdId(val);
                    }
                }
            }
        }
    }

    private String selectPrice(int adSpaceId) {
        AdSettings adSettings = AbTestManager.getInstance().getItemById(adSpaceId, AdSettings.class);
        // A non-zero state from a limiter counts as that provider being active.
        boolean primaryLoaded = primaryProvider.tryLoadAd(adSpaceId) != 0;
        // With the second limiter disabled, it is never queried; the result depends only on the
        // first, giving interstitialUnitId or "".
        if (!secondaryProvider.isEnabled()) {
            String bid = "";
            if (primaryLoaded) {
                bid = adSettings.interstitialUnitId;
                DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), bid));
            }
            return bid;
        }
        boolean secondaryLoaded = secondaryProvider.tryLoadAd(adSpaceId) != 0;
        String bid = "";
        // Both active gives bannerUnitId, first only gives interstitialUnitId, second only gives
        // rewardedUnitId, and neither gives "".
        if (primaryLoaded && secondaryLoaded) {
            bid = adSettings.bannerUnitId;
            DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), bid));
        } else if (primaryLoaded) {
            bid = adSettings.interstitialUnitId;
            DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), bid));
        } else if (secondaryLoaded) {
            bid = adSettings.rewardedUnitId;
            DebugLogger.logDebug(logTag, String.format(AdsStrings.getString(""), bid));
        } else {
            DebugLogger.logDebug(logTag, String.format(AdsStrings.getString("")));
        }
        return bid;
    }
}
