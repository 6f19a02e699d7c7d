/*
 * Tracks cross-promotion entries and grants rewards when a promoted package is installed. The
 * constructor restores stored entries into configById, rewards those whose packages are already
 * installed, and registers a receiver for package broadcasts. handleCrossData queues uninstalled,
 * not-yet-stored entries in pendingById and pendingList. When a package is added, onPackageAdded
 * looks only in pendingById for a match. grantRewards applies the RewardSkipFilter checks and
 * combines the entries that pass into one FissionReward, which is posted to the main thread. stop
 * unregisters the receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.garrotor.android.CoreStrings;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionReward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CrossPromotionManager extends LocalStateStore {

    /**
     * Entries restored from the store; only these are scanned for already-installed packages at
     * startup.
     */
    Map<Integer, CrossData> configById = new HashMap<>();
    /**
     * Holds the same entries as pendingList: the map serves lookups by id, and the list keeps
     * insertion order for counting and trimming.
     */
    Map<Integer, CrossData> pendingById = new HashMap<>();
    List<CrossData> pendingList = new ArrayList<>();
    InstallReceiver installReceiver = new InstallReceiver();
    QuotaChecker showChecker;
    RewardSkipFilter rewardFilter;

    CrossData lastCrossData;

    public CrossPromotionManager(Context context) {
        super(context);
        showChecker = new QuotaChecker(this);
        rewardFilter = new RewardSkipFilter(this);

        // Order matters: rewardInstalledApps scans configById, so the configs must be loaded
        // first.
        loadConfigs();
        rewardInstalledApps();
        registerInstallReceiver();
    }

    private void onPackageAdded(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }

        CrossData matchData = null;

        // Linear scan in which the first pending entry with the same package name wins; entries
        // that are only in configById are not matched here.
        for (Map.Entry<Integer, CrossData> entry : pendingById.entrySet()) {
            CrossData crossData = entry.getValue();
            if (pkgName.equals(crossData.getPkgName())) {
                matchData = crossData;
                break;
            }
        }

        if (matchData == null) {
            // 没有匹配的
            DebugLogger.logDebug(CoreStrings.getString(""),pkgName+ CoreStrings.getString(""));
            return;
        }

        List<CrossData> list = new ArrayList<>();
        list.add(matchData);

        grantRewards(list);
    }

    private void grantRewards(List<CrossData> list) {
        FissionReward reward = null;

        // An entry is skipped if any of the three filter checks rejects it.
        for (CrossData crossData : list) {
            if (rewardFilter.isFiltered(crossData)) {
                continue;
            }

            if (rewardFilter.isAlreadyRewarded(crossData)) {
                continue;
            }

            if (rewardFilter.isBlocked(crossData)) {
                continue;
            }

            // Balance is read for each entry, so rewardedBalance ends up holding the value read
            // for the last entry that passed.
            int balance = getCounter();
            int rewardCount = crossData.getRewardAmount();

            if (reward == null) {
                reward = new FissionReward();
            }
            reward.rewardType = 4;
            reward.rewardedBalance = balance;
            reward.rewardedCount = 1;
            // Amounts accumulate across entries; for example, two entries with reward amounts 5
            // and 3 give unrewardBalance 8.0, unrewardCount 2 and two list items, while
            // rewardedCount stays 1.
            reward.unrewardBalance += 1d*rewardCount;
            reward.unrewardCount++;

            FissionReward.Reward item = new FissionReward.Reward();
            item.rewardID = crossData.getId();
            // The timestamp for this id is created on first use and reused afterwards.
            item.rewardAtTime = getOrInitTimestamp(crossData.getId());
            item.rewardBalance = 1d*rewardCount;

            reward.unrewardList.add(item);

        }

        // Nothing is posted unless at least one entry passed the filters; granted is the final
        // copy the lambda needs.
        if (reward!=null) {
            DebugLogger.logDebug(CoreStrings.getString(""),CoreStrings.getString(""));
            FissionReward granted = reward;
            MainThreadPoster.post(() -> {
                RewardManager.getInstance().fissionManager.putReward(4, granted);
                RewardManager.getInstance().refreshRewards();
            });
        }
    }

    private void registerInstallReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CoreStrings.getString(""));
        filter.addAction(CoreStrings.getString(""));
        filter.addAction(CoreStrings.getString(""));
        // Package broadcasts carry a data URI, and an IntentFilter with no data scheme only
        // matches intents without data, so the scheme is required for this receiver to fire.
        filter.addDataScheme(CoreStrings.getString(""));
        context.registerReceiver(installReceiver, filter);

        DebugLogger.logDebug(CoreStrings.getString(""),CoreStrings.getString(""));
    }

    private void loadConfigs() {
        Map<String, Object> values = getAllValues();
        if (values == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                // Uses a substring match, so a key qualifies when the prefix appears anywhere in
                // it.
                if (!entry.getKey().contains(getKeyPrefix())) {
                    continue;
                }

                String strData = (String)entry.getValue();
                DebugLogger.logDebug(CoreStrings.getString(""),CoreStrings.getString("")+strData);

                CrossData cache = new CrossData();
                // Any entry that fails to cast or parse is logged and skipped, and the remaining
                // entries still load.
                cache = cache.parseFromJson(new JSONObject(strData));
                configById.put(cache.getId(), cache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void rewardInstalledApps() {
        List<CrossData> list = new ArrayList<>();

        for (Map.Entry<Integer, CrossData> entry : configById.entrySet()) {
            CrossData crossData = entry.getValue();
            String pkgName = crossData.getPkgName();

            if (!PackageUtils.isPackageInstalled(context, pkgName)) {
                continue;
            }

            list.add(crossData);
        }

        if (list.size()>0) {
            DebugLogger.logDebug(CoreStrings.getString(""),CoreStrings.getString("")+list);

            grantRewards(list);
        }
    }

    private class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Of the three registered actions, only this one is handled; the package name is the
            // scheme-specific part of the intent data.
            if (intent.getAction().equals(CoreStrings.getString(""))) {
                String pkgName = intent.getData().getSchemeSpecificPart();
                DebugLogger.logDebug(CoreStrings.getString(""),CoreStrings.getString("")+pkgName);

                onPackageAdded(pkgName);
            }
        }
    }

    protected void handleCrossData(CrossData crossData) {
        // 如果已安装忽略
        String pkgName = crossData.getPkgName();

        // Already-installed packages are never queued.
        if (PackageUtils.isPackageInstalled(context, pkgName)) {
            DebugLogger.logWarning(CoreStrings.getString(""),CoreStrings.getString("")+crossData.getId()+CoreStrings.getString("")+crossData.getPkgName()+CoreStrings.getString(""));
            return;
        }

        // Entries are queued only while showChecker has no stored data for them; the map put
        // replaces by id, and the contains check keeps the list free of duplicates.
        if (!showChecker.hasStoredData(crossData)) {
            DebugLogger.logDebug(CoreStrings.getString(""),CoreStrings.getString("")+crossData.getId()+CoreStrings.getString("")+crossData.getPkgName()+CoreStrings.getString(""));

            pendingById.put(crossData.getId(), crossData);
            if (!pendingList.contains(crossData)) {
                pendingList.add(crossData);
            }
            return;
        }

        DebugLogger.logWarning(CoreStrings.getString(""),CoreStrings.getString("")+crossData.getId()+CoreStrings.getString("")+crossData.getPkgName()+CoreStrings.getString(""));
    }




    /** 待展示的推广数，最多limit个 */
    public int getPendingCount(int limit) {
        // For example, 7 pending entries with a limit of 5 give 5.
        return Math.min(pendingList.size(), limit);
    }

    /** 待展示的推广最多保留limit个 */
    public void trimPending(int limit) {
        // Removes from the end of the list, so the most recently added entries go first; 7 entries
        // with a limit of 5 drop the last two from both the list and the map.
        while (pendingList.size() > limit) {
            pendingById.remove(pendingList.remove(pendingList.size() - 1).getId());
        }
    }

    /** 允许保存的推广数 */
    public int getLimit() {
        // Integer.MAX_VALUE, so no cap is applied.
        return Integer.MAX_VALUE;
    }

    /** 推广首次出现的时间（秒） */
    public int getStartTimeFor(int id) {
        // Converts milliseconds to seconds and narrows the result to int.
        return (int) (getOrInitTimestamp(id) / 1000);
    }

    /** 当前时间（秒） */
    public int getEndTimeFor(int id) {
        // The id is ignored; the result is always the current time.
        return (int) (getCurrentTime() / 1000);
    }

    /** 停止监听应用安装 */
    public void stop() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so calling stop a second time only logs.
            context.unregisterReceiver(installReceiver);
        } catch (IllegalArgumentException e) {
            DebugLogger.logDebug(CoreStrings.getString(""), e.toString());
        }
    }
}
