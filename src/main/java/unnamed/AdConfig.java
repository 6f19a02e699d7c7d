/*
 * Holds ad settings read from a JSON object: a show interval, on/off flags for banner,
 * interstitial and video ads, a master switch and a level range. parse fills the fields from
 * numeric keys whose names come from EventKeys.getKey. The getters and toString read those fields
 * back. Until parse runs with a non-null object, the field initializers hold, with minLevel and
 * maxLevel at 0.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfig extends AbTestConfig {
    public AdConfig() {
    }

    public int minLevel;
    public int maxLevel;
    public int intervalSeconds = 15;
    public boolean bannerEnabled = false;
    public boolean interstitialEnabled = false;
    public boolean videoEnabled = false;
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A null json leaves every field as it was. Each switch key counts as on only when its value
     * is exactly 1, and an absent key falls back to 2, so it reads as off.
     */
    @Override
    public void parse(int id, JSONObject json) {
        if (json != null) {
            this.intervalSeconds = json.optInt(EventKeys.getKey(""), 15);
            int bannerSwitch1 =
                    json.optInt(
                            EventKeys.getKey(""), 2);
            int bannerSwitch2 =
                    json.optInt(
                            EventKeys.getKey(""), 2);
            int bannerSwitch3 =
                    json.optInt(EventKeys.getKey(""), 2);
            int bannerSwitch4 = json.optInt(
                    EventKeys.getKey(""), 2);
            int bannerSwitch5 =
                    json.optInt(
                            EventKeys.getKey(""), 2);

            boolean videoSwitchOn = false;
            // Banner is on if any of the five switches is 1; for example, values 2, 0, 1, 2, 2
            // give true.
            this.bannerEnabled =
                    (bannerSwitch1 == 1) || (bannerSwitch2 == 1) || (bannerSwitch3 == 1) || (bannerSwitch4 == 1) || (bannerSwitch5 == 1);

            // Interstitial applies the same any-equals-1 rule over three keys, and video below
            // applies it over two.
            this.interstitialEnabled =
                    (json.optInt(EventKeys.getKey(""), 2) == 1)
                            || (json.optInt(
                            EventKeys.getKey(""), 2) == 1)
                            || (json.optInt(
                            EventKeys.getKey(""), 2) == 1);

            if ((json.optInt(
                    EventKeys.getKey(""), 2) == 1)
                    || (json.optInt(
                    EventKeys.getKey(""), 2)
                    == 1)) {
                videoSwitchOn = true;
            }
            this.videoEnabled = videoSwitchOn;

            // Unlike the ad switches, this defaults to 1, so a missing key leaves ads enabled; any
            // other value, such as 0 or 2, disables them.
            this.enabled =
                    (json.optInt(EventKeys.getKey(""), 1) == 1);

            // A missing key gives -100 for both bounds, not the field's initial 0.
            this.minLevel =
                    json.optInt(EventKeys.getKey(""), -100);
            this.maxLevel =
                    json.optInt(EventKeys.getKey(""), -100);
        }
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isBannerEnabled() {
        return this.bannerEnabled;
    }

    public int getIntervalSeconds() {
        return this.intervalSeconds;
    }

    public boolean isInterstitialEnabled() {
        return this.interstitialEnabled;
    }

    public String toString() {
        return EventKeys.getKey("") + this.intervalSeconds + EventKeys.getKey("") + this.bannerEnabled + EventKeys.getKey("") + this.interstitialEnabled +
                EventKeys.getKey("") + this.videoEnabled + EventKeys.getKey("") + this.minLevel + EventKeys.getKey("") + this.maxLevel +
                '}';
    }
}
