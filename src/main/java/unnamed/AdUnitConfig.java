/*
 * A SCAR ad unit to load, with the same id and ad string as AdMetadata.
 */
package unnamed;

/**
 * 要加载的 SCAR 广告位
 */
public class AdUnitConfig extends AdMetadata {
    public AdUnitConfig(String adUnitId, String adString) {
        super(adUnitId, adString);
    }
}
