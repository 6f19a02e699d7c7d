/*
 * Two cache tiers for ads: PRIMARY is read first, SECONDARY fills the gaps.
 */
package adcache.core.data.type;

/**
 * 广告缓存的类别：主缓存先用，次缓存补充
 */
public enum CacheType {
    PRIMARY, SECONDARY
}
