/*
 * Bid data for one placement: a price floor, the ad format and optional video and banner specs.
 */
package unnamed;

import com.pangu.android.sdk.AdFormat;

import org.json.JSONObject;

/**
 * 广告位的竞价信息：底价、格式和素材规格
 */
public class PlacementInfo {
    public BidFloor bidFloor;
    public AdFormat format;
    public VideoSpec videoSpec;
    public BannerSpec bannerSpec;

    public static boolean isEmpty(PlacementInfo placement) {
        // A placement without a format counts as empty, just like a null one.
        return placement == null || placement.format == null;
    }

    public static class BidFloor {
        public double price;
        public String currency;
    }

    public static class VideoSpec {
        /**
         * Starts as an empty JSON object rather than null.
         */
        public JSONObject json = new JSONObject();
    }

    public static class BannerSpec {
        public JSONObject json = new JSONObject();
    }
}
