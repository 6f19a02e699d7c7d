package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.garrotor.android.StringDecoder;
import com.garrotor.core.share.adapter.ChannelSelectDialog;
import com.garrotor.core.share.adapter.ShareChannelResolver;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;
import com.garrotor.core.share.data.RewardSnapshot;
import com.garrotor.core.share.data.ShareTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardManager2 extends RewardManager {
    private RewardManager2() {
    }

    private void dispatchResult(int status, String message){
        if(adManager!=null){
            adManager.onError(status,message);
            return;
        }
        Logger2.logWarning(logTag,StringDecoder.decode(""));
    }

    private void runDelayed() {
        // the listener may have been cleared while the result waited
        if (adManager != null) {
            adManager.onSuccess();
        }
    }

    private void scheduleResult(int status) {
        if(adManager!=null){
            mainHandler.postDelayed(this::runDelayed,500);
            return;
        }
        Logger2.logWarning(logTag,StringDecoder.decode(""));
    }

    private volatile static RewardManager2 instance;

    public static final String logTag = StringDecoder.decode("");

    public static RewardManager2 getInstance() {
        if (instance == null) {
            synchronized (RewardManager2.class) {
                if (instance == null) {
                    instance = new RewardManager2();
                }
            }
        }
        return instance;
    }

    public FissionReward getReward(int index) {
        try {
            return configStore.getRewards().get(index);
        } catch (Exception ignored) {
        }
        return null;
    }

    public void clearListener(ShareCallback ad) {
        if (adManager == null) {
            return;
        }
        if (ad == null) {
            return;
        }

        if (adManager == ad) {
            adManager = null;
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
        boolean isEnabled = ensureNetwork();
        if (!isEnabled) {
            return;
        }
        prepareReward();
        rewardTimer.stop();
        if (hasConfig()) {
            return;
        }
        cacheManager.clear(appContext);
    }

    public List<CrossData> getCrossDataList() {
        List<CrossData> list = rewardTimer.getQueue();
        return list;
    }

    public void setSelectedIndex(int index) {
        rewardTimer.openJumpLink(index);
    }

    public String getShareText() {
        return configStore.getShareContent();
    }

    public FissionLocalData getWithdrawInfo() {
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        double minCash = adConfigManager.getWeight();
        hasReward();
        double baseCash = configStore.getRewardedBalance();
        double extraCash = rewardTimer.getCounter();
        int rewardCount = configStore.getRewardedCount();
        double cashAmount = baseCash + extraCash;
        FissionLocalData data = configStore.getLocalData()
                .setMinimumWithdrawBalance(minCash)
                .setRewardedBalance(cashAmount)
                .setRewardedCount(rewardCount);
        return data;
    }

    public String getShareUrl() {
        return configStore.getShareUrl();
    }

    public Context getContext() {
        return appContext;
    }

    public void resetState() {
        rewardTimer.refresh();
    }

    public void setState(int state) {
        rewardTimer.onCrossFinished(state);
    }

    public void showShareDialog(int rewardType, Activity activity, String url) {
        if (activity == null) {
            String error = StringDecoder.decode("");
            Logger2.logError(logTag, error);
            dispatchResult(100, error);
            return;
        }
        String shareContent = configStore.getShareContent();
        if (TextUtils.isEmpty(shareContent)) {
            String error = StringDecoder.decode("");
            Logger2.logError(logTag, error);
            dispatchResult(101,error);
            cacheManager.prefetch(appContext);
            return;
        }
        shareContent = url + "\n" + shareContent;

        ShareChannelResolver resolver = new ShareChannelResolver(activity, StringDecoder.decode(""));
        resolver.setShareText(shareContent);
        resolver.setErrorListener(new ShareChannelResolver.ErrorListener() {
            @Override
            public void onError(String msg) {
                EventTracker2.reportMessage(msg);
                dispatchResult(102,msg);
            }
        });
        resolver.setPackageOrder(Arrays.asList(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""))
        );

        List<ShareTarget> list = resolver.queryChannels();
        ChannelSelectDialog dialog = new ChannelSelectDialog(activity, list);
        dialog.setSource(rewardType);
        dialog.setSelectListener(new ChannelSelectDialog.ChannelSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(boolean isShare, ShareTarget shareTarget) {
                Logger2.logWarning(StringDecoder.decode(""), StringDecoder.decode("") + isShare);
                if (isShare) {
                    scheduleResult(200);
                } else {
                    dispatchResult(102,StringDecoder.decode(""));
                }
            }
        });
        dialog.show();
    }

    public void setListener(ShareCallback ad) {
        if (ad != null) {
            adManager = ad;
        }
    }

    public void addCallback(FissionEventListener callback) {
        if (callback == null) {
            return;
        }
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
            Logger2.logDebug(logTag, StringDecoder.decode("") + reward.toString());
            rewardType = reward.getRewardType();
            if (rewardType == 4) {
                finishedRewards.add(reward);
            } else {
                earnedRewards.add(reward);
                if (Logger2.isDebugEnabled()) {
                    int baseIndex = result.rewardedCount;
                    List<Double> balances = reward.getRewardBalances();
                    for (int i = 0; i < balances.size(); i++) {
                        Logger2.logWarning(logTag, StringDecoder.decode("") + (baseIndex + (i + 1)) + StringDecoder.decode("") + balances.get(i));
                    }
                }
            }
        }
        if (finishedRewards.size() > 0) {
            rewardTimer.handleCrossResult(finishedRewards);
            configStore.clearPendingReward();
        }
        if (earnedRewards.size() > 0) {
            boolean isNetwork = NetworkUtil.isNetworkAvailable(appContext);
            if (!isNetwork) {
                RewardManager2 appManager = RewardManager2.getInstance();
                appManager.onResult(false, rewardType, StringDecoder.decode(""));
                return;
            }
            configStore.setItems(earnedRewards);
            cacheManager.cacheFiles(appContext, earnedRewards);
        }
    }

    public void loadAd(String adId, 
                       SuccessCallback callback) {
        cacheManager.loadAd(appContext, adId, callback);
    }

    public void startCounter() {
        statistics.recordLaunch();
    }

    public int getCounter() {
        int counter = statistics.getCurrentMode();
        return counter;
    }

    public boolean consumePendingData() {
        CrossData item = rewardTimer.getCurrentVideo();
        if (item == null) {
            return false;
        }
        onData(item);
        return true;
    }
}
