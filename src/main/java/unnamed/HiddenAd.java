package unnamed;

/**
 * 不直接展示、受频次限制的广告加载器
 */
public interface HiddenAd {
}
