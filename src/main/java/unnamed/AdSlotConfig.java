/*
 * One slot of a placement: the network unit id, style, timeout and display name. It is parsed from
 * JSON, and AdUnitSwitcher can rewrite its id. getPlacementId, getAdId and setAdUnitId all share
 * the single adId field, and getPlatform returns the style.
 */
package unnamed;

import com.ixdemex.droid.style.Style;

import org.json.JSONObject;

/**
 * 投放位中的一个广告位：网络的广告单元id、形式、超时和名字
 */
public class AdSlotConfig {
    private String adId;
    private Style style;
    private int timeoutMillis;
    private String unitName;

    public AdSlotConfig() {
    }

    static AdSlotConfig parse(JSONObject json) {
        AdSlotConfig slot = new AdSlotConfig();
        // optString gives an empty string rather than null when "unit_id" is missing.
        slot.adId = json.optString("unit_id");
        // The name falls back to the unit id, and a missing timeout gives 0.
        slot.unitName = json.optString("name", slot.adId);
        slot.timeoutMillis = json.optInt("timeout");
        // A style name that valueOf rejects makes parse return null for the whole slot, so callers
        // must skip null slots.
        try {
            slot.style = Style.valueOf(json.optString("style"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        return slot;
    }

    /** 网络的广告单元id */
    public String getPlacementId() {
        return adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdUnitId(String adUnitId) {
        setAdId(adUnitId);
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public Style getPlatform() {
        return style;
    }

    public String getUnitName() {
        return unitName;
    }
}
