/*
 * Callbacks from the fission engine: new cross data, the reward map keyed by integer type, a ready
 * flag, a claim result with success, type and message, and a change in the reward balance.
 */
package unnamed;

import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionReward;

import java.util.Map;

/**
 * 裂变引擎的事件监听
 */
public interface FissionEventListener {
    void onData(CrossData data);

    void onRewards(Map<Integer, FissionReward> rewards);

    void onFlag(boolean ready);

    void onResult(boolean success, int type, String message);

    void onFissionRewardBalanceChange();
}
