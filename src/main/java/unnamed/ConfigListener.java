/*
 * Listener told whether the config changed, along with the full config JSON text.
 */
package unnamed;

/**
 * 配置变化的监听
 */
public interface ConfigListener {
    void onConfigChanged(boolean updated, String json);
}
