/*
 * Shows the user's progress toward a withdrawal threshold and offers invite or cash-out actions.
 * initArgs fills the state from the launch arguments, and initContent inflates the layout and
 * registers this activity as a RewardManager callback. Each onResume or balance-change callback
 * re-reads withdraw info and rebuilds the views through updateViews, which also calls
 * requestCrossReward to possibly open FreeRewardDialog. After an invite, pendingRefresh makes the
 * next onStart ask FissionManager to refresh; finish schedules a refresh and onDestroy unregisters
 * the callback. The remaining listener methods forward events to EventTracker.
 */
package com.calnevia.common.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnevia.android.BasePresenter;
import com.calnevia.android.FissionManager;
import com.calnevia.android.R;
import com.calnevia.android.TextDecoder;
import com.calnevia.android.dialog.ActivityLauncher;
import com.calnevia.android.dialog.BaseDialogActivity;
import com.calnevia.common.widget.ShareProgressView;
import com.garrotor.core.share.data.CrossData;
import com.garrotor.core.share.data.FissionLocalData;
import com.garrotor.core.share.data.FissionReward;

import java.util.Map;

import unnamed.DebugLogger;
import unnamed.EventTracker;
import unnamed.FissionEventListener;
import unnamed.FissionEventReporter;
import unnamed.RewardManager;

public class ShareFissionInfoDialog extends BaseDialogActivity implements FissionEventListener {
    /**
     * Withdraw info (threshold, rewarded balance and count), first set by initArgs and replaced on
     * each loadBalance.
     */
    private FissionLocalData localData;
    View cashoutButton;
    private int fissionId;
    private double initialReward;
    View inviteButton;
    private ShareProgressView progressView;
    /**
     * Set by an invite tap and consumed by the next onStart, which then triggers one
     * FissionManager refresh.
     */
    boolean pendingRefresh;
    private double currentBalance;
    /**
     * Set while a cross reward request is under way; requestCrossReward clears it only when
     * RewardManager returns no reward.
     */
    boolean requestingReward = false;

    private void onInviteClick(View view) {
        FissionEventReporter.reportCloseId(fissionId);
        FissionManager.getInstance().share(1);
        pendingRefresh = true;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void requestCrossReward() {
        // updateViews calls this on every redraw, so the flag keeps repeated redraws from starting
        // another request.
        if (requestingReward) { return; }
        requestingReward = true;
        DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode(""));
        final FissionReward reward = RewardManager.getInstance().getReward(5);
        if (null != reward) {
            DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode(""));
            // The launch is handed to the base helper's runWhenNoDialog, keyed on
            // FreeRewardDialog, so showRewardDialog runs from that helper rather than immediately.
            FissionManager.getInstance().getBaseHelper().runWhenNoDialog(FreeRewardDialog.class, new Runnable() {
                @Override
                public void run() {
                    showRewardDialog(reward);
                }
            });
        } else {
            DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode(""));
            // With nothing to show, the guard is released so a later updateViews can ask again.
            requestingReward = false;
        }
    }

    private void onCashoutClick(View view) {
        FissionEventReporter.reportErrorId(fissionId);
        new ActivityLauncher(this).start(ShareWithxianDialog.class);
    }

    @Override
    public void initArgs(Object[] objs) {
        // Expected order is [FissionLocalData, Integer id, Double initial reward, Double current
        // balance]. Other types throw ClassCastException, and a null for a number throws
        // NullPointerException on unboxing.
        localData = (FissionLocalData) objs[0];
        fissionId = (Integer) objs[1];
        initialReward = (Double) objs[2];
        currentBalance = (Double) objs[3];
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the flag stops a later onStart from refreshing again. Errors from
        // scheduleRefresh are ignored so finishing always completes.
        pendingRefresh = false;
        try {
            FissionManager.getInstance().scheduleRefresh(false);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the addCallback in initViews so RewardManager stops calling this activity
            // after it is destroyed.
            RewardManager.getInstance().removeCallback(this);
        } catch (Exception ignored) {}
    }

    private void loadBalance() {
        try {
            // Any Throwable here, including one thrown inside updateViews, is only printed, and
            // the screen keeps whatever it showed before.
            localData = RewardManager.getInstance().getWithdrawInfo();
            currentBalance = localData.getRewardedBalance();
            updateViews();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-reads the balance and redraws the whole screen.
        loadBalance();
    }

    private void showRewardDialog(FissionReward reward) {
        ActivityLauncher launcher = new ActivityLauncher(this);
        launcher.setArgs(reward);
        launcher.start(FreeRewardDialog.class);
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.share_fis_page_info);
        initWindow(true);
        initViews();
    }

    private void initViews() {
        bindClick(R.id.share_close, v->onCloseClick(v));
        inviteButton = bindClick(R.id.share_btn_invite, v->onInviteClick(v));
        cashoutButton = bindClick(R.id.share_btn_cashout, v->onCashoutClick(v));
        FissionEventReporter.reportCount(fissionId);
        // Registration happens once per creation; onDestroy removes it.
        RewardManager.getInstance().addCallback(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (pendingRefresh) {
                FissionManager.getInstance().refresh();
                // Cleared only after refresh() returns; if refresh throws, the flag stays set and
                // the next onStart tries again.
                pendingRefresh = false;
            }
        } catch (Exception ignored) {}
    }

    public void updateViews(){
        requestCrossReward();
        // Three display states chosen below from the balance, the withdraw minimum and the
        // rewarded count.
        final int TYPE_INIT = 1, TYPE_PROGRESS = 2, TYPE_COMPLETE = 3;
        int type;
        // Example with a minimum of 10: balance 10 gives COMPLETE; balance 4 with rewarded count 2
        // gives PROGRESS; balance 4 with count 0, or balance 0, gives INIT.
        if(currentBalance >= localData.getMinimumWithdrawBalance()){
            type = TYPE_COMPLETE;
        }else if(!(currentBalance <= 0) && localData.getRewardedCount() != 0){
            type = TYPE_PROGRESS;
        }else {
            type = TYPE_INIT;
        }
        progressView = findViewById(R.id.share_progress);
        // The bar is set twice. First it is set to initial/minimum with the flag false, then to
        // current/minimum with the flag true unless complete. For example, initial 2, current 6
        // and minimum 10 give 0.2 and then 0.6.
        progressView.setProgress((float) (initialReward / localData.getMinimumWithdrawBalance()), false);
        progressView.setProgress((float) (currentBalance / localData.getMinimumWithdrawBalance()), type != TYPE_COMPLETE);

        View centerInfo1 = findViewById(R.id.share_center_info1);
        setTextById(R.id.share_info_center_tip1, getString(R.string.share_fis_info_center_tip1));
        // Title 1 uses the settings balance while titles 2 and 3 use the withdraw minimum. Each
        // amount passes through helper.calculateReward and then BasePresenter.formatAmount.
        String str1 = getString(R.string.share_fis_info_center_title1, helper.getRewardText(),
                BasePresenter.formatAmount(helper.calculateReward(FissionManager.getInstance().getSettings().getBalance())));
        setTextById(R.id.share_info_center_title1, str1);

        View centerInfo2 = findViewById(R.id.share_center_info2);
        setTextById(R.id.share_info_center_tip2, getString(R.string.share_fis_info_center_tip2));
        String str2 = getString(R.string.share_fis_info_center_title2, helper.getRewardText(),
                BasePresenter.formatAmount(helper.calculateReward(localData.getMinimumWithdrawBalance())));
        setTextById(R.id.share_info_center_title2, str2);

        View centerInfo3 = findViewById(R.id.share_center_info3);
        setTextById(R.id.share_info_center_tip3, getString(R.string.share_fis_info_center_tip3));
        String str3 = getString(R.string.share_fis_info_center_title3, helper.getRewardText(),
                BasePresenter.formatAmount(helper.calculateReward(localData.getMinimumWithdrawBalance())));
        setTextById(R.id.share_info_center_title3, str3);

        TextView progressTip = findViewById(R.id.share_progress_tip);
        TextView earnTip = findViewById(R.id.share_reward_val_float_m);
        TextView progressTipGetMore = findViewById(R.id.share_progress_tip_getmore);
        View shareParentProgress = findViewById(R.id.share_parent_progress);

        TextView remark = findViewById(R.id.share_remark);
        remark.setText(getString(R.string.share_info_shuoming, helper.getRewardText(),
                BasePresenter.formatAmount(helper.calculateReward(localData.getMinimumWithdrawBalance()))));

        String str = getString(R.string.share_fis_dollar_str, helper.getRewardText(), BasePresenter.formatAmount(helper.calculateReward(localData.getMinimumWithdrawBalance())));
        ((TextView) findViewById(R.id.share_reward_val_bar_end)).setText(str);
        progressTip.setText(getString(R.string.share_fis_info_tip_progress_top, helper.getRewardText(), BasePresenter.formatAmount(helper.calculateReward(currentBalance))));

        // The remaining amount uses localData's rewarded balance, not currentBalance. For example,
        // a minimum of 10 and a rewarded balance of 6 show 4.
        progressTipGetMore.setText(getString(R.string.share_fis_info_center_tip4, helper.getRewardText(), BasePresenter.formatAmount(helper.calculateReward(localData.getMinimumWithdrawBalance()-localData.getRewardedBalance()))));

        // These are defaults for the INIT and PROGRESS states; the COMPLETE branch overrides them.
        inviteButton.setVisibility(View.VISIBLE);
        cashoutButton.setVisibility(View.GONE);
        earnTip.setVisibility(View.VISIBLE);
        shareParentProgress.setVisibility(View.VISIBLE);
        progressTip.setVisibility(View.VISIBLE);
        progressTipGetMore.setVisibility(View.VISIBLE);

        String formatVal;
        if(type == TYPE_INIT){
            centerInfo1.setVisibility(View.VISIBLE);
            centerInfo2.setVisibility(View.GONE);
            centerInfo3.setVisibility(View.GONE);
            // INIT with no balance hides the progress bar, while INIT with a positive balance but
            // zero rewarded count keeps it.
            if (currentBalance <= 0){
                shareParentProgress.setVisibility(View.GONE);
            }
            formatVal = getString(R.string.share_fis_tip_earn, helper.getRewardText(), BasePresenter.formatAmount(helper.calculateReward(FissionManager.getInstance().getSettings().getBalance())));
        }else if(type == TYPE_COMPLETE){
            centerInfo1.setVisibility(View.GONE);
            centerInfo2.setVisibility(View.GONE);
            centerInfo3.setVisibility(View.VISIBLE);
            progressTipGetMore.setVisibility(View.INVISIBLE);
            earnTip.setVisibility(View.GONE);
            inviteButton.setVisibility(View.GONE);
            cashoutButton.setVisibility(View.VISIBLE);
            // Returning early skips setting earnTip's text, which is hidden in this state anyway.
            return;
        }else{
            centerInfo1.setVisibility(View.GONE);
            centerInfo2.setVisibility(View.VISIBLE);
            centerInfo3.setVisibility(View.GONE);
            // PROGRESS reads the minimum from a fresh RewardManager.getWithdrawInfo() rather than
            // from localData.
            String balanceString = BasePresenter.formatAmount(helper.calculateReward(RewardManager.getInstance().getWithdrawInfo().getMinimumWithdrawBalance()));
            formatVal = getString(R.string.share_fis_tip_earn, helper.getRewardText(), balanceString);
        }
        earnTip.setText(formatVal);
    }

    @Override
    public void onFissionRewardBalanceChange() {
        loadBalance();
    }

    // Events
    @Override
    public void onData(CrossData data) {
        // This and the listener methods below only forward their arguments to EventTracker with
        // this activity as context.
        EventTracker.sendEventWithData(this, data);
    }

    @Override
    public void onRewards(Map<Integer, FissionReward> rewards) {
        EventTracker.sendEventWithParams(this, rewards);
    }

    @Override
    public void onFlag(boolean flag) {
        EventTracker.sendEventWithFlag(this, flag);
    }

    @Override
    public void onResult(boolean success, int type, String desc) {
        EventTracker.sendEventWithFlagAndCode(this, success, type, desc);
    }
}
