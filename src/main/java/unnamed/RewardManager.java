package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrotor.android.GarrotorStrings;
import com.garrotor.core.share.data.AdConfig;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.PlacementConfig;
import com.ixdemex.android.experiment.AbTestManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 裂变引擎的基础：上下文、监听、服务器数据、交叉推广队列、每日计数和服务器客户端
 */
public class RewardManager {
    protected Context appContext;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final List<FissionEventListener> listeners = new CopyOnWriteArrayList<>();
    protected ShareCallback adManager;
    protected boolean rewardReady;
    protected FissionManager configStore;
    protected CrossVideoManager rewardTimer;
    protected SessionStateManager statistics;
    protected FissionClient cacheManager;

    protected RewardManager() {
    }

    /**
     * SDK启动时调用一次
     */
    public void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        configStore = new FissionManager(appContext);
        cacheManager = new FissionClient(configStore);
        statistics = new SessionStateManager(appContext);
        AdConfigManager.getInstance().init(appContext);
        PlacementConfig placement = getCurrentPlacement();
        if (placement != null) {
            AdConfigManager.getInstance().apply(placement);
        }
        rewardTimer = new CrossVideoManager(appContext);
        rewardTimer.updateDataFromServer();
        cacheManager.prefetch(appContext);
    }

    protected boolean ensureNetwork() {
        return NetworkUtil.isNetworkAvailable(appContext);
    }

    /** 释放前把奖励状态置为未就绪 */
    protected void prepareReward() {
        setReady(false);
    }

    protected boolean hasConfig() {
        return getAdConfig() != null;
    }

    protected boolean hasReward() {
        return !configStore.getRewards().isEmpty();
    }

    void setReady(boolean ready) {
        rewardReady = ready;
        for (FissionEventListener listener : listeners) {
            listener.onFlag(ready);
        }
    }

    public boolean isReady() {
        return rewardReady;
    }

    protected void onData(CrossData data) {
        CrossRules.getInstance().sourceId = data.getId();
        for (FissionEventListener listener : listeners) {
            listener.onData(data);
        }
    }

    public void onResult(boolean success, int type, String message) {
        for (FissionEventListener listener : listeners) {
            listener.onResult(success, type, message);
        }
    }

    public void onRewardGranted() {
        for (FissionEventListener listener : listeners) {
            listener.onFissionRewardBalanceChange();
        }
    }

    /**
     * 服务器数据更新后通知奖励和余额
     */
    public void refreshRewards() {
        setReady(!TextUtils.isEmpty(configStore.getShareContent()));
        for (FissionEventListener listener : listeners) {
            listener.onRewards(configStore.getRewards());
            listener.onFissionRewardBalanceChange();
        }
    }

    public AdConfig getAdConfig() {
        return AbTestManager.getInstance().getItemByKey(GarrotorStrings.getString(""), AdConfig.class);
    }

    public PlacementConfig getCurrentPlacement() {
        return AbTestManager.getInstance().getItemByKey(GarrotorStrings.getString(""), PlacementConfig.class);
    }

    public boolean isFissionSwitchOn() {
        AdConfig config = getAdConfig();
        return config != null && config.isSwitchOn();
    }

    public boolean isCrossSwitchOn() {
        PlacementConfig placement = getCurrentPlacement();
        return placement != null && placement.isSwitchOn();
    }

    /** 投放位关闭时不承诺第三天的免费奖励 */
    public boolean isHidden() {
        return AdConfigManager.getInstance().isDisabled();
    }
}
