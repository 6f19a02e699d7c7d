/*
 * Builds the JSON body of a bid request: toJson puts the device, a one-entry impression array, the
 * user, the app and the request id into one object. buildImpressions looks the placement up in the
 * runtime's repository and fills in the floor price, tag id and impression id. It adds a video
 * object for the video and video-banner formats, and a banner object only for video-banner. JSON
 * failures degrade instead of throwing: a failed impression becomes a null entry, a failed user id
 * drops the user, and a failure at the root makes toJson return null.
 */
package unnamed;

import com.pangu.android.sdk.AdFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.bidding.core.format.media.MimeType;
import sdk.bidding.core.model.PlacementRepositoryImpl;
import sdk.bidding.core.runtime.AdRuntime;

public class BidRequest extends BaseRequest {

    public String placementId;
    public String requestId;
    public String impressionId;

    public final JSONArray buildImpressions() {
        JSONArray imp = new JSONArray();
        String strPlacementId = this.placementId;
        String strImpressionId = this.impressionId;
        JSONObject jImpression = null;
        try {
            jImpression = new JSONObject();
            PlacementInfo placement = ((PlacementRepositoryImpl) AdRuntime.getPlacementRepository()).getPlacement(strPlacementId);
            // An empty placement still yields an impression object, just one with no fields.
            if (!PlacementInfo.isEmpty(placement)) {
                PlacementInfo.BidFloor bidFloor = placement.bidFloor;
                if (bidFloor != null) {
                    jImpression.put("bid_floor", bidFloor.price);
                    jImpression.put("bid_floor_cur", bidFloor.currency);
                }
                jImpression.put("tag_id", strPlacementId);
                jImpression.put("imp_id", strImpressionId);


                // Example: VIDEO sets only video, VIDEO_BANNER sets both video and banner, and
                // other formats set neither.
                int strFormat = placement.format.getValue();
                boolean video = strFormat == AdFormat.VIDEO.getValue() || strFormat == AdFormat.VIDEO_BANNER.getValue();
                boolean checkedFormat = strFormat == AdFormat.VIDEO_BANNER.getValue();

                if (video) {
                    PlacementInfo.VideoSpec videoFilter = placement.videoSpec;
                    if (videoFilter != null) {
                        // This is the placement's own JSON object, not a copy, so companion_ad and
                        // mimes are written into the stored spec. put replaces existing keys, so
                        // repeated calls overwrite these fields instead of piling them up.
                        JSONObject json = videoFilter.json;
                        json.put("companion_ad", AdRuntime.getCompanionAd());
                        JSONArray mineTypes = new JSONArray();
                        for (MimeType mineType : MimeType.VIDEO_TYPES) {
                            mineTypes.put(mineType.value);
                        }
                        json.put("mimes", mineTypes);
                        jImpression.put("video", json);
                    }
                }
                if (checkedFormat) {
                    PlacementInfo.BannerSpec bannerFilter = placement.bannerSpec;
                    if (bannerFilter != null) {
                        JSONObject json = bannerFilter.json;
                        json.put("mimes", AdRuntime.getBannerMimes());
                        jImpression.put("banner", json);
                    }
                }
            }
        } catch (JSONException e) {
            // The null is still added below, so the array always has exactly one entry.
            jImpression = null;
        }
        imp.put(jImpression);
        return imp;
    }


    public JSONObject toJson() {
        try {
            JSONObject jRoot = new JSONObject();
            jRoot.put("device", new DeviceInfo().toJson());
            jRoot.put("imp", buildImpressions());

            JSONObject jUser = new JSONObject();
            try {
                jUser.put("id", AdRuntime.buildUserId(((AppIdObject) AdRuntime.getAppIdObject()).advertisingId));
            } catch (JSONException e) {
                e.printStackTrace();
                jUser = null;
            }

            // When jUser is null, put removes the key, so the request goes out without a user
            // object.
            jRoot.put("user", jUser);
            jRoot.put("app", new AppInfo().toJson());
            jRoot.put("id", this.requestId);



            return jRoot;
        } catch (JSONException e) {
           e.printStackTrace();
        }
        return null;
    }

    public BidRequest(String placementId, String requestId, String impressionId) {
        this.placementId = placementId;
        this.requestId = requestId;
        this.impressionId = impressionId;
    }
}
