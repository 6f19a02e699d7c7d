/*
 * Lists the ad formats and gives each one a lowercase name.
 */
package unnamed;

/**
 * 广告形式
 */
public enum AdFormat {
    INTERSTITIAL, REWARDED, BANNER, SPLASH;

    /**
     * ROOT locale keeps the name independent of the device language, so INTERSTITIAL always
     * becomes "interstitial".
     */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
