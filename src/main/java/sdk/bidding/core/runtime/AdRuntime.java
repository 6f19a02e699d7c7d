/*
 * Static values used when building bid requests: a shared placement repository, no companion ads,
 * a banner MIME list, an app id object built from the cached GAID, and a user id.
 */
package sdk.bidding.core.runtime;

import android.text.TextUtils;

import org.json.JSONArray;

import sdk.bidding.core.format.media.MimeType;
import sdk.bidding.core.model.PlacementRepositoryImpl;
import unnamed.AppContextHolder;
import unnamed.AppIdObject;
import unnamed.GaidCache;
import unnamed.SystemInfo;

/**
 * 竞价请求用到的运行时信息
 */
public class AdRuntime {
    private static final PlacementRepositoryImpl placements = new PlacementRepositoryImpl();

    /**
     * Always the same repository instance, typed as Object.
     */
    public static Object getPlacementRepository() {
        return placements;
    }

    /** 视频不带伴随广告 */
    public static int getCompanionAd() {
        return 0;
    }

    /**
     * Built fresh on each call from the image types, giving ["image/jpeg","image/png"].
     */
    public static JSONArray getBannerMimes() {
        JSONArray mimes = new JSONArray();
        for (MimeType type : MimeType.IMAGE_TYPES) {
            mimes.put(type.value);
        }
        return mimes;
    }

    public static Object getAppIdObject() {
        return new AppIdObject(GaidCache.getInstance().getGaid());
    }

    /** 有广告 id 用广告 id，否则用设备 id */
    public static String buildUserId(String advertisingId) {
        // A null or empty advertising id falls back to SystemInfo's device-based id, which needs
        // AppContextHolder's context set by PanguInitProvider.
        return TextUtils.isEmpty(advertisingId)
                ? SystemInfo.getUserId(AppContextHolder.getContext()) : advertisingId;
    }
}
