/*
 * Singleton that coordinates share-for-reward. init() builds the managers once from the
 * application context. A/B config supplies the ad and placement settings. Registered listeners get
 * ready flags, rewards, balance changes and cross-promotion data, while a single share callback
 * gets the outcome of the share dialog. Rewards go through handleReward: type 4 goes to the
 * cross-video manager and the rest are claimed through the client. release() stops cross-video
 * work and clears client data when no ad config is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrotor.android.GarrotorStrings;
import com.garrotor.android.StringDecoder;
import com.garrotor.core.share.adapter.ChannelSelectDialog;
import com.garrotor.core.share.adapter.ShareChannelResolver;
import com.garrotor.core.share.data.AdConfig;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;
import com.garrotor.core.share.data.PlacementConfig;
import com.garrotor.core.share.data.RewardSnapshot;
import com.garrotor.core.share.data.ShareTarget;
import com.ixdemex.android.experiment.AbTestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 裂变引擎：上下文、监听、服务器数据、交叉推广队列、每日计数和服务器客户端
 */
public class RewardManager {
    /**
     * Null until init(), and also serves as the guard that makes init() run only once.
     */
    protected Context appContext;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop is running.
     */
    protected final List<FissionEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Only one share callback is kept; setListener replaces it.
     */
    protected ShareCallback shareCallback;
    protected boolean rewardReady;
    protected FissionManager fissionManager;
    protected CrossVideoManager crossVideoManager;
    protected SessionStateManager sessionStateManager;
    protected FissionClient fissionClient;

    private RewardManager() {
    }

    /**
     * SDK启动时调用一次
     */
    public void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        // Order matters: the client wraps fissionManager, and AdConfigManager must be initialized
        // before apply().
        fissionManager = new FissionManager(appContext);
        fissionClient = new FissionClient(fissionManager);
        sessionStateManager = new SessionStateManager(appContext);
        AdConfigManager.getInstance().init(appContext);
        PlacementConfig placement = getCurrentPlacement();
        if (placement != null) {
            // Applied only when the A/B config provides a placement.
            AdConfigManager.getInstance().apply(placement);
        }
        crossVideoManager = new CrossVideoManager(appContext);
        crossVideoManager.updateDataFromServer();
        // Fetches cross-promotion data and prefetches client data at startup so both are ready
        // before the first use.
        fissionClient.prefetch(appContext);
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
        // Calls getRewards() and so requires init() first.
        return !fissionManager.getRewards().isEmpty();
    }

    void setReady(boolean ready) {
        rewardReady = ready;
        // Every listener is notified even when the flag did not change.
        for (FissionEventListener listener : listeners) {
            listener.onFlag(ready);
        }
    }

    public boolean isReady() {
        return rewardReady;
    }

    protected void onData(CrossData data) {
        // The source id is recorded before listeners run, so they see the updated value.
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
        // Ready exactly when share text is present; an empty one marks the reward not ready.
        setReady(!TextUtils.isEmpty(fissionManager.getShareContent()));
        for (FissionEventListener listener : listeners) {
            listener.onRewards(fissionManager.getRewards());
            listener.onFissionRewardBalanceChange();
        }
    }

    public AdConfig getAdConfig() {
        // Both config getters read typed items from AbTestManager and return null when none is
        // present.
        return AbTestManager.getInstance().getItemByKey(GarrotorStrings.getString(""), AdConfig.class);
    }

    public PlacementConfig getCurrentPlacement() {
        return AbTestManager.getInstance().getItemByKey(GarrotorStrings.getString(""), PlacementConfig.class);
    }

    public boolean isFissionSwitchOn() {
        AdConfig config = getAdConfig();
        // A missing config counts as off.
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

    private void dispatchResult(int status, String message){
        // Errors go to the share callback when one is set; otherwise only a warning is logged.
        if(shareCallback!=null){
            shareCallback.onError(status,message);
            return;
        }
        DebugLogger.logWarning(logTag,StringDecoder.decode(""));
    }

    private void runDelayed() {
        // the listener may have been cleared while the result waited
        if (shareCallback != null) {
            shareCallback.onSuccess();
        }
    }

    private void scheduleResult(int status) {
        if(shareCallback!=null){
            // Success is reported 500 ms later on the main thread, with no arguments.
            mainHandler.postDelayed(this::runDelayed,500);
            return;
        }
        DebugLogger.logWarning(logTag,StringDecoder.decode(""));
    }

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built object.
     */
    private volatile static RewardManager instance;

    public static final String logTag = StringDecoder.decode("");

    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    public FissionReward getReward(int index) {
        try {
            // Any failure, such as an index past the end, returns null: with two rewards, index 2
            // gives null.
            return fissionManager.getRewards().get(index);
        } catch (Exception ignored) {
        }
        return null;
    }

    public void clearListener(ShareCallback callback) {
        if (shareCallback == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        // Cleared only when the caller passes the same instance, so a stale caller cannot drop a
        // newer callback.
        if (shareCallback == callback) {
            shareCallback = null;
        }
    }

    public void removeCallback(FissionEventListener callback) {
        if (listeners == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (!listeners.contains(callback)) {
            return;
        }
        listeners.remove(callback);
    }

    public void release() {
        // Without a network the release does nothing, not even resetting the ready flag.
        if (!ensureNetwork()) {
            return;
        }
        prepareReward();
        crossVideoManager.stop();
        // When an ad config exists, the client data is kept and only the flag and cross-video work
        // are reset.
        if (hasConfig()) {
            return;
        }
        fissionClient.clear(appContext);
    }

    public List<CrossData> getCrossDataList() {
        return crossVideoManager.getQueue();
    }

    public void openJumpLink(int crossId) {
        crossVideoManager.openJumpLink(crossId);
    }

    public String getShareText() {
        return fissionManager.getShareContent();
    }

    public FissionLocalData getWithdrawInfo() {
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        // The minimum cash-out comes from the config manager's weight.
        double minCash = adConfigManager.getWeight();
        hasReward();
        double baseCash = fissionManager.getRewardedBalance();
        double extraCash = crossVideoManager.getCounter();
        int rewardCount = fissionManager.getRewardedCount();
        // The shown balance adds the cross-video counter to the rewarded balance: 1.5 plus 0.5
        // shows 2.0.
        double cashAmount = baseCash + extraCash;
        return fissionManager.getLocalData()
                .setMinimumWithdrawBalance(minCash)
                .setRewardedBalance(cashAmount)
                .setRewardedCount(rewardCount);
    }

    public String getShareUrl() {
        return fissionManager.getShareUrl();
    }

    public Context getContext() {
        return appContext;
    }

    public void rewardInstalledApps() {
        crossVideoManager.refresh();
    }

    public void onCrossFinished(int crossId) {
        crossVideoManager.onCrossFinished(crossId);
    }

    public void showShareDialog(int rewardType, Activity activity, String url) {
        // With no activity, the callback gets status 100 and no dialog is built.
        if (activity == null) {
            String error = StringDecoder.decode("");
            DebugLogger.logError(logTag, error);
            dispatchResult(100, error);
            return;
        }
        String shareContent = fissionManager.getShareContent();
        // Missing share text gives status 101 and starts a prefetch, so a later attempt may find
        // it.
        if (TextUtils.isEmpty(shareContent)) {
            String error = StringDecoder.decode("");
            DebugLogger.logError(logTag, error);
            dispatchResult(101,error);
            fissionClient.prefetch(appContext);
            return;
        }
        // The URL goes on the first line, followed by a newline and the share text.
        shareContent = url + "\n" + shareContent;

        ShareChannelResolver resolver = new ShareChannelResolver(activity, StringDecoder.decode(""));
        resolver.setShareText(shareContent);
        resolver.setErrorListener(new ShareChannelResolver.ErrorListener() {
            @Override
            public void onError(String msg) {
                FissionEventReporter.reportMessage(msg);
                // Resolver errors are reported and then passed on with status 102.
                dispatchResult(102,msg);
            }
        });
        // Sets the preferred order of share apps when listing channels.
        resolver.setPackageOrder(Arrays.asList(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""))
        );

        List<ShareTarget> list = resolver.queryChannels();
        ChannelSelectDialog dialog = new ChannelSelectDialog(activity, list);
        // Tags the dialog with the reward type it was opened for.
        dialog.setSource(rewardType);
        dialog.setSelectListener(new ChannelSelectDialog.ChannelSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(boolean isShare, ShareTarget shareTarget) {
                DebugLogger.logWarning(StringDecoder.decode(""), StringDecoder.decode("") + isShare);
                if (isShare) {
                    // A completed share reports success through the delayed path; any other
                    // selection reports status 102.
                    scheduleResult(200);
                } else {
                    dispatchResult(102,StringDecoder.decode(""));
                }
            }
        });
        dialog.show();
    }

    public void setListener(ShareCallback callback) {
        if (callback != null) {
            // Null is ignored, so clearing must go through clearListener.
            shareCallback = callback;
        }
    }

    public void addCallback(FissionEventListener callback) {
        if (callback == null) {
            return;
        }
        // No duplicates are added, but the caller always receives the current ready flag at once,
        // even if it was already registered.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
        callback.onFlag(rewardReady);
    }

    public void handleReward(FissionReward result) {
        if (result == null) {
            return;
        }
        List<RewardSnapshot> earnedRewards = new ArrayList<>();
        List<RewardSnapshot> finishedRewards = new ArrayList<>();
        RewardSnapshot reward = RewardSnapshot.fromReward(result);
        int rewardType = 0;
        if (reward != null) {
            DebugLogger.logDebug(logTag, StringDecoder.decode("") + reward.toString());
            rewardType = reward.getRewardType();
            // Type 4 marks a finished cross reward; every other type counts as earned and must be
            // claimed.
            if (rewardType == 4) {
                finishedRewards.add(reward);
            } else {
                earnedRewards.add(reward);
                if (DebugLogger.isDebugEnabled()) {
                    int baseIndex = result.rewardedCount;
                    List<Double> balances = reward.getRewardBalances();
                    for (int i = 0; i < balances.size(); i++) {
                        // Balances are numbered after the count already rewarded: with
                        // rewardedCount 3 and two balances, the lines read 4 and 5.
                        DebugLogger.logWarning(logTag, StringDecoder.decode("") + (baseIndex + (i + 1)) + StringDecoder.decode("") + balances.get(i));
                    }
                }
            }
        }
        if (finishedRewards.size() > 0) {
            crossVideoManager.handleCrossResult(finishedRewards);
            // The pending reward is cleared only after the cross manager has handled the finished
            // ones.
            fissionManager.clearPendingReward();
        }
        if (earnedRewards.size() > 0) {
            boolean isNetwork = NetworkUtil.isNetworkAvailable(appContext);
            // Finished rewards were already handled above. Only the claim is skipped offline, and
            // listeners get a failure with the reward type.
            if (!isNetwork) {
                onResult(false, rewardType, StringDecoder.decode(""));
                return;
            }
            // Stored on the manager before the claim request is sent.
            fissionManager.setItems(earnedRewards);
            fissionClient.claimRewards(appContext, earnedRewards);
        }
    }

    public void withdraw(String account,
                         SuccessCallback callback) {
        fissionClient.withdraw(appContext, account, callback);
    }

    public void recordLaunch() {
        sessionStateManager.recordLaunch();
    }

    public int getNotifyMode() {
        return sessionStateManager.getCurrentMode();
    }

    public boolean consumePendingData() {
        // Returns false when no video is queued; otherwise the current video is sent to listeners
        // and left in place.
        CrossData item = crossVideoManager.getCurrentVideo();
        if (item == null) {
            return false;
        }
        onData(item);
        return true;
    }
}
