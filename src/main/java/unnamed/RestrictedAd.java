package unnamed;

/**
 * 受频次限制的广告加载器
 */
public interface RestrictedAd {
}
