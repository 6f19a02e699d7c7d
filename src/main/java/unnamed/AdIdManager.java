/*
 * Holds the current advertising id in a singleton. The id comes from settings through load, or
 * from GaidCache through fetchAdId.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 广告id：来自设置，或广告SDK保存的广告id
 */
public final class AdIdManager {
    private static final AdIdManager instance = new AdIdManager();
    /**
     * Until load runs, the id is empty and tracking counts as limited.
     */
    private AdIdInfo info = new AdIdInfo("", true);

    public static AdIdManager getInstance() {
        return instance;
    }

    public AdIdInfo getAdIdInfo() {
        return info;
    }

    /** 广告SDK保存的广告id */
    public static String fetchAdId(Context context) {
        // The context is unused; the value comes straight from GaidCache.
        return GaidCache.getInstance().getGaid();
    }

    /** 采用设置给出的广告id；没有时限制跟踪 */
    public void load(Context context, String adId) {
        // A null or empty id both marks tracking as limited and is left out of the cache, so an
        // earlier saved id stays.
        info = new AdIdInfo(adId, TextUtils.isEmpty(adId));
        if (!TextUtils.isEmpty(adId)) {
            GaidCache.saveGaid(adId);
        }
    }
}
