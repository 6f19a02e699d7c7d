/*
 * Source of a placement's numeric config: a value, retry count, timeout and disabled flag, with
 * operations to refresh, update from a PlacementConfig and save.
 */
package unnamed;

import com.garrotor.core.share.data.PlacementConfig;

/**
 * 裂变数值配置的来源
 */
public interface AdConfigProvider {
    int getConfigValue();

    void refresh();

    int getRetryCount();

    long getTimeoutValue();

    void update(PlacementConfig config);

    void save();

    boolean isDisabled();
}
