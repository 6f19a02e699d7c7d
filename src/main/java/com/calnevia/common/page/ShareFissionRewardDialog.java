/*
 * Presents an unclaimed fission reward and lets the user claim it. initViews shows the reward's
 * unreward balance, hides and disables the close button, and registers for results with
 * FissionManager. Tapping OK calls handleReward; onResult then finishes on success or reveals the
 * close button after 500 ms on failure, and finish unregisters the callback.
 */
package com.calnevia.common.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnevia.android.BasePresenter;
import com.calnevia.android.FissionManager;
import com.calnevia.android.R;
import com.calnevia.android.ResultCallback;
import com.calnevia.android.dialog.BaseDialogActivity;
import com.garrotor.core.share.data.FissionReward;

import unnamed.FissionEventReporter;

public class ShareFissionRewardDialog extends BaseDialogActivity implements ResultCallback {
    private View closeButton;
    /**
     * Must be set by initArgs before initViews, because every handler reads it.
     */
    FissionReward reward = null;

    private void onCloseClick(View view) {
        FissionEventReporter.reportFillId(reward.getUnrewardCount());
        finish();
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.share_fis_page_reward);
        initWindow(false);
        initViews();
    }

    @Override
    public void onResult(boolean success, int type, String desc) {
        // Results for other reward types are ignored, so only a result of the matching type closes
        // or unlocks this dialog.
        if (reward.getRewardType() != type) { return; }
        if (success) {
            finish();
        } else {
            enableCloseButtonDelayed(500);
        }
    }

    @Override
    public void initArgs(Object[] objs) {
        reward = (FissionReward) objs[0];
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here, not in onDestroy, stops results from arriving once the dialog is
        // finishing.
        FissionManager.getInstance().removeResultCallback(this);
    }

    @SuppressLint("ResourceType")
    public void initViews() {
        ((TextView) findViewById(R.id.share_reward_val)).setText(getString(R.string.share_fis_dollar_str,
                helper.getRewardText(),
                BasePresenter.formatAmount(helper.calculateReward(reward.getUnrewardBalance()))));

        closeButton = bindClick(R.id.share_close, v->onCloseClick(v));
        bindClick(R.id.share_btn_ok, v->onOkClick(v));
        // Close starts disabled and hidden and is revealed only through enableCloseButtonDelayed.
        closeButton.setEnabled(false);
        closeButton.setVisibility(View.GONE);
        FissionManager.getInstance().addResultCallback(this);
        FissionEventReporter.reportSend(reward.getUnrewardCount());
    }

    private void onOkClick(View view) {
        FissionEventReporter.reportShowIdValue(reward.getUnrewardCount(), reward.getRewardedCount());
        // A true return schedules the close button to appear after 3000 ms; a false return leaves
        // it hidden.
        if (FissionManager.getInstance().handleReward(reward, true)) {
            enableCloseButtonDelayed(3000L);
        }
    }

    private void enableCloseButton() {
        closeButton.setEnabled(true);
        closeButton.setVisibility(View.VISIBLE);
    }

    private void enableCloseButtonDelayed(long delay) {
        if (null == closeButton) { return; }
        // Nothing is posted once close is already shown; otherwise each call posts another task
        // that sets the same state.
        if (closeButton.isEnabled() && closeButton.getVisibility() == View.VISIBLE) { return; }
        closeButton.postDelayed(this::enableCloseButton, delay);
    }
}
