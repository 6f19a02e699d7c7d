package sdk.ads.core.monitor;

/**
 * 屏幕状态的监听
 */
public interface StateListener {
}
