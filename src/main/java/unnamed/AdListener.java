package unnamed;

/**
 * 插屏广告的事件
 */
public interface AdListener {
}
