/*
 * Runs an Android share-and-reward flow for one activity. attachActivity builds the host
 * presenter, withdraw settings and foreground tracker, then registers listeners with
 * RewardManager; their callbacks are posted through the host into the reward, cross-info and
 * result handlers. Most public entry points first check that the host activity is alive, then gate
 * on isFissionAvailable (fission switch) or isFissionReady (cross switch); both also require
 * fissionEnabled. Dialogs open through ActivityLauncher, mostly queued with host.runWhenNoDialog.
 * pendingBalance carries a reward amount from handleFissionRewards to onFissionFinished.
 * attachActivity must run before any method that uses host or withdrawSettings.
 */
package com.calnevia.android;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnevia.android.dialog.ActivityLauncher;
import com.calnevia.common.page.ShareActivateRewardDialog;
import com.calnevia.common.page.ShareCrossInfoDialog;
import com.calnevia.common.page.ShareCrossRewardDialog;
import com.calnevia.common.page.ShareFissionInfoDialog;
import com.calnevia.common.page.ShareFissionRewardDialog;
import com.calnevia.common.page.ShareSuccessDialog;
import com.calnevia.common.widget.NotifyParentView;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AdConfigManager;
import unnamed.BalanceManager;
import unnamed.EventTracker;
import unnamed.FissionEventListener;
import com.calnevia.android.FissionViewListener;
import unnamed.ForegroundTracker;
import unnamed.DebugLogger;
import unnamed.NetworkUtil;
import unnamed.RewardManager;
import unnamed.ShareCallback;

public class FissionPresenter implements RewardService {

    protected static final String logTag = TextDecoder.decode("");

    /**
     * Static, so it is shared by every presenter instance. addResultCallback and
     * removeResultCallback keep it free of equal duplicates, and onFissionFinished notifies it.
     */
    public static List<ResultCallback> resultCallbacks = new ArrayList<>();

    /**
     * Nothing in this class adds entries. notifyFissionReward, animateIcons and notifySwitchState
     * each walk it in list order.
     */
    protected List<FissionViewListener> viewListeners =  new ArrayList<>();

    /**
     * Created in attachActivity and null until then, so any method that dereferences it throws if
     * called earlier.
     */
    protected BasePresenter host;

    protected ForegroundTracker foregroundTracker;

    /**
     * Minimum gap that tryStartFission enforces between two successful starts. attachActivity
     * lowers it from 20000 ms to 2000 ms when debug logging is on.
     */
    protected long shareWindowMillis = 20000L;

    /**
     * Wall-clock time of the last successful tryStartFission. 0 means no start yet, and the window
     * check is then skipped.
     */
    protected long lastShareTime;

    /**
     * Unrewarded balance of the reward whose dialog handleFissionRewards last queued.
     * onFissionFinished reads it on success and resets it to 0.
     */
    protected double pendingBalance = 0.0;

    /**
     * Combined with a RewardManager switch in isFissionAvailable and isFissionReady. While it is
     * false, both return false and most actions below are skipped.
     */
    protected boolean fissionEnabled;
    /**
     * Used to convert configured balances in showSuccessInfo and to format the amounts in share.
     */
    protected BalanceManager formatter;

    protected WithdrawSettings withdrawSettings;

    protected ShareCallback shareCallback;

    protected FissionEventListener fissionListener;
    /**
     * Only fetches the BalanceManager singleton. Host, settings, tracker and listeners are set up
     * later by attachActivity.
     */
    protected FissionPresenter() {
        formatter = BalanceManager.getInstance();
    }

    /**
     * Opens the activate-reward dialog with the reward as its argument. prefix is used only in the
     * debug log.
     */
    private void showRewardDialog(FissionReward info, String prefix) {
        ActivityLauncher intent = new ActivityLauncher(host.activity);
        intent.setArgs(info);
        intent.start(ShareActivateRewardDialog.class);
        if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
    }

    /**
     * Builds the RewardManager event listener and the share callback, keeps both in fields and
     * registers them. It is called from attachActivity after host exists, because every callback
     * here dereferences host.
     */
    private void registerListeners() {
        fissionListener = new FissionEventListener() {
            private void dispatchData(CrossData info) {
                showCrossInfo(info);
            }

            private void dispatchRewards(Map rewards) {
                handleFissionRewards(rewards);
            }

            private void dispatchResult(boolean b, int i, String s) {
                onFissionFinished(b, i, s);
            }

            @Override
            public void onData(CrossData info) {
                host.post(() -> dispatchData(info));
            }

            @Override
            public void onRewards(Map<Integer, FissionReward> infos) {
                host.post(() -> dispatchRewards(infos));
                // Runs at once, before the posted handleFissionRewards gets to run.
                FissionManager.getInstance().showReward();
            }

            @Override
            public void onFlag(boolean on) {
                // The flag argument is ignored. notifySwitchState re-reads both switch values from
                // RewardManager.
                notifySwitchState();
            }

            @Override
            public void onResult(boolean success, int type, String msg) {
                host.post(() -> dispatchResult(success, type, msg));
            }

            @Override
            public void onFissionRewardBalanceChange() {
                EventTracker.sendEvent(this);
            }
        };

        shareCallback = new ShareCallback() {
            private void showShareFailed() {
                showToast(host.activity.getString(R.string.share_fis_share_failed));
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                host.post(() -> showShareFailed());
            }
        };
        RewardManager.getInstance().addCallback(fissionListener);
        RewardManager.getInstance().setListener(shareCallback);
    }

    @Override
    public boolean handleReward(FissionReward info, boolean showProgress) {
        String prefix = TextDecoder.decode("");
        if (!host.isActivityAlive()) {
            return false;
        } else if (info == null) {
            return false;
        } else if (!NetworkUtil.isNetworkAvailable(host.activity)) {
            showToast(host.activity.getResources().getString(R.string.ji_network_tip));
            return false;
        } else {
            if (showProgress) {
                DialogManager.getInstance().showPage(host.activity, 5000L);
            }
            RewardManager.getInstance().handleReward(info);
            if (DebugLogger.isDebugEnabled())
                DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + info.toString());
            return true;
        }
    }

    /**
     * Used by refresh. The dialog is queued with host.runWhenNoDialog under the ShareSuccessDialog
     * class rather than opened directly.
     */
    private void showSuccessDialog() {
        host.runWhenNoDialog(ShareSuccessDialog.class, () -> showSuccessInfo());
    }

    private void showCrossDialog(CrossData info, String prefix) {
        ActivityLauncher intent = new ActivityLauncher(host.activity);
        intent.setArgs(info);
        intent.start(ShareCrossInfoDialog.class);
        if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
    }

    private void showFissionRewardDialog(FissionReward info, String prefix) {
        ActivityLauncher intent = new ActivityLauncher(host.activity);
        intent.setArgs(info);
        intent.start(ShareFissionRewardDialog.class);
        if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
    }

    /**
     * Queues at most one reward dialog from a map keyed by reward type. It does nothing when the
     * activity is gone, the map is null or a dialog is already open. Priority is key 2 (activate),
     * then 3 (fission), then 4 (cross). Example: with {3: a, 4: b} and fission available,
     * pendingBalance becomes a's unrewarded balance, the fission dialog is queued and b is ignored
     * this time.
     */
    public void handleFissionRewards(Map<Integer, FissionReward> rewards) {
        String prefix = TextDecoder.decode("");
        if (!host.isActivityAlive()) {
            return;
        } else if (rewards == null) {
            return;
        } else if (host.hasDialogs()) {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            return;
        }
        if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + rewards.size());
        // Reset before choosing. If fission is unavailable or the map holds none of keys 2–4,
        // pendingBalance stays 0, so a later successful finish reports 0.
        pendingBalance = 0.0;
        boolean available = isFissionAvailable();
        boolean ready = isFissionReady();
        if (DebugLogger.isDebugEnabled())
            DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + available + TextDecoder.decode("")
                    + ready);
        if (available) {
            FissionReward activateReward = rewards.get(2);
            if (activateReward != null) {
                pendingBalance = activateReward.getUnrewardBalance();
                host.runWhenNoDialog(ShareActivateRewardDialog.class, () -> showRewardDialog(activateReward, prefix));
            } else {
                FissionReward fissionReward = rewards.get(3);
                FissionReward crossReward = rewards.get(4);
                if (fissionReward != null) {
                    pendingBalance = fissionReward.getUnrewardBalance();
                    host.runWhenNoDialog(ShareFissionRewardDialog.class, () -> showFissionRewardDialog(fissionReward, prefix));
                } else if (crossReward != null) {
                    pendingBalance = crossReward.getUnrewardBalance();
                    // The cross reward opens its dialog inline and writes no debug log, unlike the
                    // other two branches.
                    host.runWhenNoDialog(ShareCrossRewardDialog.class, () -> {
                        ActivityLauncher intent = new ActivityLauncher(host.activity);
                        intent.setArgs(crossReward);
                        intent.start(ShareCrossRewardDialog.class);
                    });
                }
            }
        }
    }

    /**
     * Called by onFissionFinished on success, with the result status as type and the saved
     * pendingBalance as amount.
     */
    public void notifyFissionReward(int type, double amount) {
        if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, TextDecoder.decode("") + amount);
        Iterator<FissionViewListener> iterator = this.viewListeners.iterator();

        while(iterator.hasNext()) {
            FissionViewListener listener = iterator.next();
            listener.showFissionRewardAnimation(type, amount);
        }

    }

    /**
     * Called from showReward with the non-zero count that checkAndRecordVisit returns.
     */
    public void animateIcons(int count) {
        Iterator<FissionViewListener> iterator = this.viewListeners.iterator();

        while(iterator.hasNext()) {
            FissionViewListener listener = iterator.next();
            listener.showIconAnimation(count);
        }

    }

    private void showSuccessInfo() {
        ActivityLauncher intent = new ActivityLauncher(host.activity);
        // Two formatted amounts go to the dialog: the minimum withdraw balance and the configured
        // balance. Each is passed through formatter.calculateReward and then
        // BasePresenter.formatAmount.
        intent.setArgs(BasePresenter.formatAmount(this.formatter.calculateReward(this.withdrawSettings.getMinimumWithdrawBalance())), BasePresenter.formatAmount(this.formatter.calculateReward(this.withdrawSettings.getConfiguredBalance())));
        intent.start(ShareSuccessDialog.class);
    }

    /**
     * Drops the toast without error when the activity is gone or the text is null or empty.
     */
    private void showToast(String text) {
        if (this.host.isActivityAlive()) {
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(this.host.activity, text, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Does nothing but log if RewardManager has no local withdraw data. Otherwise the dialog
     * receives the old settings balance and the rewarded balance, and the settings balance is
     * overwritten first. Example: settings 1.5 and rewarded 2.0 give the dialog (1.5, 2.0), and
     * settings becomes 2.0, so the next call sees 2.0 as the old balance.
     */
    private void showFissionInfoDialog(String prefix, int type) {
        FissionLocalData localData = RewardManager.getInstance().getWithdrawInfo();
        if (localData == null) {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            return;
        }
        double balance = this.withdrawSettings.getBalance();
        double rewardedBalance = localData.getRewardedBalance() * 1.0;
        DebugLogger.logError(logTag, TextDecoder.decode("") + rewardedBalance);
        // Stored as float, so the saved value can differ slightly from the double passed to the
        // dialog.
        this.withdrawSettings.setBalance((float) rewardedBalance);
        ActivityLauncher launcher = new ActivityLauncher(this.host.activity);
        launcher.setArgs(localData, type, balance, rewardedBalance);
        launcher.start(ShareFissionInfoDialog.class);
        if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
    }

    /**
     * Re-queries RewardManager on every call, so the result follows the current fission switch.
     * isFissionReady below does the same with the cross switch.
     */
    public boolean isFissionAvailable() {
        String prefix = TextDecoder.decode("");
        boolean switchOn = RewardManager.getInstance().isFissionSwitchOn();
        boolean available = switchOn && this.fissionEnabled;
        if (!available && DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + this.fissionEnabled + TextDecoder.decode("") + switchOn);

        return available;
    }

    public boolean isFissionReady() {
        String prefix = TextDecoder.decode("");
        boolean switchOn = RewardManager.getInstance().isCrossSwitchOn();
        boolean ready = switchOn && this.fissionEnabled;
        if (!ready && DebugLogger.isDebugEnabled())
            DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + this.fissionEnabled + TextDecoder.decode("") + switchOn);

        return ready;
    }

    /**
     * Each step has its own try. A failure while clearing the handler still lets the tracker stop
     * and the activity be detached. removeCallbacksAndMessages(null) drops every pending post,
     * including queued dialogs.
     */
    public void onDestroy() {
        try {
            if (this.host.mainHandler != null) {
                this.host.mainHandler.removeCallbacksAndMessages(null);
                this.host.mainHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.foregroundTracker.stop();
            this.foregroundTracker = null;
            this.host.activity = null;
        } catch (Exception e) {
        }
    }

    /**
     * Status 5 is only logged. Callbacks are not told, the current page stays, and pendingBalance
     * is kept. For any other status, every non-null callback gets the result, the current page is
     * dismissed, and on success pendingBalance is sent to listeners and cleared. Example:
     * pendingBalance 0.3 and a success with status 3 give listeners (3, 0.3) and leave
     * pendingBalance at 0.
     */
    public void onFissionFinished(boolean success, int status, String s) {
        String skipMessage = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, TextDecoder.decode("") + status + TextDecoder.decode("") + success + TextDecoder.decode("") + s);
            if (status == 5) {
                DebugLogger.logDebug(logTag, skipMessage);
                return;
            } else {
                try {
                    // a copy: a callback may unregister itself in onResult
                    Iterator<ResultCallback> iterator = new ArrayList<>(resultCallbacks).iterator();

                    while(iterator.hasNext()) {
                        ResultCallback callback = iterator.next();
                        if (callback != null) {
                            callback.onResult(success, status, s);
                        }
                    }
                } catch (Exception e) {
                }

                DialogManager.getInstance().dismissCurrent();
                if (success) {
                    double balance = this.pendingBalance;
                    this.pendingBalance = 0.0;
                    this.notifyFissionReward(status, balance);
                }

            }
        }
    }

    /**
     * Order matters. Settings and host must exist before registerListeners, because the registered
     * callbacks use both. The tracker and settings take the application context, not the activity.
     */
    public void attachActivity(Activity activity) {
        withdrawSettings = new WithdrawSettings(activity.getApplicationContext());
        host = new BasePresenter(activity);
        if (DebugLogger.isDebugEnabled()) shareWindowMillis = 2000L;
        foregroundTracker = new ForegroundTracker(activity.getApplicationContext());
        foregroundTracker.start();
        registerListeners();
    }

    @Override
    public void showReward() {
        // A count of 0 means there is nothing to animate.
        int count = withdrawSettings.checkAndRecordVisit();
        if (count != 0) {
            animateIcons(count);
        }
    }

    /**
     * Needs the cross switch on, no open dialog and no pending DialogManager page. Only then does
     * it ask RewardManager to consume pending data and return that answer; every other path
     * returns false.
     */
    public boolean isRewardReady() {
        String msg = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return false;
        } else {
            if (this.isFissionReady()) {
                if (this.host.hasDialogs()) {
                    if (DebugLogger.isDebugEnabled())
                        DebugLogger.logInfo(logTag, msg + TextDecoder.decode(""));
                } else {
                    if (DialogManager.getInstance().isPending()) {
                        if (DebugLogger.isDebugEnabled())
                            DebugLogger.logInfo(logTag, msg + TextDecoder.decode(""));
                    } else {
                        boolean flag = RewardManager.getInstance().consumePendingData();
                        if (DebugLogger.isDebugEnabled())
                            DebugLogger.logInfo(logTag, msg + TextDecoder.decode(""));

                        return flag;
                    }
                }

                return false;
            } else {
                if (DebugLogger.isDebugEnabled())
                    DebugLogger.logInfo(logTag, msg + TextDecoder.decode(""));

                return false;
            }
        }
    }

    @Override
    public void share(int type) {
        String prefix = TextDecoder.decode("") + type + " ";
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix);
            if (!NetworkUtil.isNetworkAvailable(this.host.activity)) {
                this.showToast(this.host.activity.getResources().getString(R.string.ji_network_tip));
            } else {
                double weight = AdConfigManager.getInstance().getWeight();
                // This works out to 0.95 × weight. Example: weight 2.0 gives 0.1 + 1.8 = 1.9. Both
                // this amount and weight are formatted into the title.
                double shareAmount = weight * 0.05 + weight * 0.9;
                String title = this.host.activity.getString(R.string.share_fis_share_title, this.formatter.formatAmount(shareAmount), this.formatter.formatAmount(weight));
                DialogManager.getInstance().showPage(this.host.activity, 1500L);
                // The share dialog is attached to the top activity that DialogManager reports,
                // which may not be host.activity. Failures come back through
                // shareCallback.onError.
                RewardManager.getInstance().showShareDialog(type, DialogManager.getInstance().getTopActivity(this.host.activity), title);
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            }
        }
    }

    @Override
    public BasePresenter getBaseHelper() {
        return this.host;
    }

    @Override
    public void refresh() {
        // Acts only when markFirstToday returns true. It then queues the success dialog after a
        // 100 ms delay.
        if (this.withdrawSettings.markFirstToday()) {
            this.host.post(() -> {
                showSuccessDialog();
            }, 100L);
        }
    }

    /**
     * Mode 1 selects info type 3. Any other mode, including 2 from onCountdownEnd and the values
     * passed by the notify view, selects 4.
     */
    public void onFissionModeChanged(int mode) {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            byte infoType;
            if (mode == 1) {
                infoType = 3;
            } else {
                infoType = 4;
            }

            this.showFissionInfo(infoType);
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
        }
    }

    /**
     * Rate-limits starts. Example with the 20000 ms window: a call 15000 ms after the last start
     * fails because |15000| ≤ 20000, while a call 25000 ms after it proceeds. Math.abs also
     * rejects a call when the clock has moved back by less than the window.
     */
    public boolean tryStartFission() {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return false;
        } else if (this.isFissionAvailable()) {
            if (this.host.hasDialogs()) {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                return false;
            } else if (DialogManager.getInstance().isPending()) {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                return false;
            } else {
                if (this.lastShareTime != 0L) {
                    long elapsed = System.currentTimeMillis() - this.lastShareTime;
                    if (Math.abs(elapsed) <= this.shareWindowMillis) {
                        if (DebugLogger.isDebugEnabled()) {
                            double windowMillis = this.shareWindowMillis;
                            String separator = TextDecoder.decode("");
                            double elapsedMillis = elapsed;
                            DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + windowMillis / 1000.0 + separator + elapsedMillis / 1000.0 + TextDecoder.decode(""));
                        }

                        return false;
                    }
                }

                // Recorded before release, so the next call within the window is refused even if
                // release takes effect later.
                this.lastShareTime = System.currentTimeMillis();
                RewardManager.getInstance().release();
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                return true;
            }
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            return false;
        }
    }

    /**
     * Shows the notify view only when RewardManager reports a non-zero notify mode. It returns
     * true as soon as the view is shown. When the view hides, its value goes to
     * onFissionModeChanged, which opens the matching info dialog.
     */
    public boolean showNotifyParentView() {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return false;
        } else if (this.isFissionAvailable()) {
            if (this.host.hasDialogs()) {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                return false;
            } else if (DialogManager.getInstance().isPending()) {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                return false;
            } else {
                int mode = RewardManager.getInstance().getNotifyMode();
                if (mode == 0) {
                    if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                    return false;
                } else {
                    NotifyParentView view = new NotifyParentView(this.host.activity);
                    view.setMode(mode);
                    view.show(new NotifyParentView.NotifyCallback() {
                        @Override
                        public void onShow(int ts) {
                        }

                        @Override
                        public void onHide(int ts) {
                            onFissionModeChanged(ts);
                        }

                        @Override
                        public void onDismiss(int ts) {
                        }
                    });
                    return true;
                }
            }
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            return false;
        }
    }

    /**
     * Each listener gets the fission switch, the cross switch and the minimum withdraw balance,
     * all re-read from RewardManager for every listener.
     */
    public void notifySwitchState() {
        Iterator<FissionViewListener> iterator = viewListeners.iterator();
        while(iterator.hasNext()) {
            FissionViewListener listener = iterator.next();
            listener.onFissionSwitchStateChange(RewardManager.getInstance().isFissionSwitchOn(), RewardManager.getInstance().isCrossSwitchOn(), RewardManager.getInstance().getWithdrawInfo().getMinimumWithdrawBalance());
        }
    }

    @Override
    public void openJumpLink(int crossId) {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + crossId);
            if (this.isFissionReady()) {
                DialogManager.getInstance().showPage(this.host.activity, 2000L);
                RewardManager.getInstance().openJumpLink(crossId);
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            } else {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            }

        }
    }

    /**
     * Returns false when the activity is gone, fission is off or a dialog is already open.
     * Otherwise it returns whatever runWhenNoDialog reports for queuing the info dialog.
     */
    public boolean showFissionInfo(int type) {
        String prefix = TextDecoder.decode("") + type + TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return false;
        } else if (this.isFissionAvailable()) {
            if (this.host.hasDialogs()) {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
                return false;
            } else {
                return host.runWhenNoDialog(ShareFissionInfoDialog.class, () -> showFissionInfoDialog(prefix, type));
            }
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            return false;
        }
    }

    @Override
    public List<CrossData> getCrossDataList() {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return null;
        } else {
            List<CrossData> list = new ArrayList<>();
            if (this.isFissionReady()) {
                list = RewardManager.getInstance().getCrossDataList();
            }

            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            return list;
        }
    }

    @Override
    public synchronized void rewardInstalledApps() {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            RewardManager.getInstance().rewardInstalledApps();
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
        }
    }

    @Override
    public void onCrossFinished(int crossId) {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + crossId);
            if (this.isFissionReady()) {
                RewardManager.getInstance().onCrossFinished(crossId);
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            } else {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            }

        }
    }

    @Override
    public void removeResultCallback(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (resultCallbacks == null) {
            resultCallbacks = new ArrayList<>();
        }
        try {
            Iterator<ResultCallback> iterator = resultCallbacks.iterator();
            while(iterator.hasNext()) {
                ResultCallback next = iterator.next();
                if (next != null && next.equals(callback)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void addResultCallback(ResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (resultCallbacks == null) {
            resultCallbacks = new ArrayList<>();
        }
        Iterator<ResultCallback> iterator = resultCallbacks.iterator();
        try {
            while (iterator.hasNext()) {
                ResultCallback value = iterator.next();
                if (value != null && value.equals(callback)) {
                    return;
                }
            }
            resultCallbacks.add(callback);
        } catch (Exception e) {
        }
    }

    @Override
    public WithdrawSettings getSettings() {
        return this.withdrawSettings;
    }

    /**
     * Reached from the posted onData callback. Null data is ignored, and the dialog is queued only
     * while the cross switch is on.
     */
    public void showCrossInfo(CrossData v) {
        String prefix = TextDecoder.decode("");
        if (!this.host.isActivityAlive()) {
            return;
        } else {
            if (v == null) {
                return;
            }
            if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode("") + v.getId());
            if (this.isFissionReady()) {
                host.runWhenNoDialog(ShareCrossInfoDialog.class, () -> showCrossDialog(v, prefix));
            } else {
                if (DebugLogger.isDebugEnabled()) DebugLogger.logInfo(logTag, prefix + TextDecoder.decode(""));
            }

        }
    }

    /**
     * Returns null after onDestroy has cleared the handler.
     */
    public Handler getHandler() {
        return host.mainHandler;
    }

    /** 免费奖励横幅倒计时结束，打开免费奖励信息 */
    public void onCountdownEnd() {
        onFissionModeChanged(2);
    }
}
