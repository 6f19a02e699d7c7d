/*
 * Immutable ad unit id and ad string for one SCAR ad to load.
 */
package unnamed;

/**
 * 要加载的 SCAR 广告：广告位和广告串
 */
public class AdMetadata {
    private final String adUnitId;
    private final String adString;

    public AdMetadata(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }

    @Override
    public String toString() {
        return adUnitId;
    }
}
