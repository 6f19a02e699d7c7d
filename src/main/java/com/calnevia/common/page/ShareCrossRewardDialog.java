/*
 * Dialog that offers to activate a cross-promotion reward. setupViews shows the unrewarded
 * balance, hides and disables the close button, registers with FissionManager for results and
 * reports an open event; finish removes the registration. Pressing activate calls handleReward
 * with true, and if that succeeds the close button appears after three seconds. A result for this
 * reward's type closes the dialog on success, or shows close after half a second on failure.
 */
package com.calnevia.common.page;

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

public class ShareCrossRewardDialog extends BaseDialogActivity  implements ResultCallback{


    FissionReward reward = null;
    private View closeButton;

    /**
     * The event is reported before handleReward runs, whether or not the call succeeds.
     */
    private void onActivateClicked(View v){

        FissionEventReporter.reportError();
        boolean result = FissionManager.getInstance().handleReward(reward,true);
        if(result) {
            scheduleShowClose(3000);
        }
    }
    private void showCloseButton(){
        closeButton.setEnabled(true);
        closeButton.setVisibility(View.VISIBLE);
    }
    private void scheduleShowClose(long delayValue){
        if(closeButton == null){
            return;
        }
        // A reveal is posted while the button is disabled or hidden, so each call made before it
        // appears posts another one.
        if(!closeButton.isEnabled() || closeButton.getVisibility() != View.VISIBLE) {
            closeButton.postDelayed(()-> {
                showCloseButton();
            },delayValue);
        }
    }
    private void onCloseClicked(View v){

        FissionEventReporter.reportTap();
        finish();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.share_cro_page_reward);
        setBackEnabled(false);
        setupViews();
    }

    @Override
    public void onResult(boolean b, int type, String source) {
        // Results whose type differs from this reward's type are ignored.
        if(reward.getRewardType() == type) {
            if(b) {
                finish();
            }else{
                scheduleShowClose(500);
            }
        }

    }

    @Override
    public void initArgs(Object[] args) {
        reward = (FissionReward)args[0];
    }

    @Override
    public void finish() {
        super.finish();
        FissionManager.getInstance().removeResultCallback(this);
    }

    public void setupViews(){
        TextView rewardAmount = findViewById(R.id.share_reward_val);
        rewardAmount.setText(getString(R.string.share_fis_dollar_str, helper.getRewardText(),
                BasePresenter.formatAmount(helper.calculateReward(reward.getUnrewardBalance()))));

        closeButton = bindClick(R.id.share_close , this::onCloseClicked);
        bindClick(R.id.share_btn_ok , this::onActivateClicked);

        // The button stays hidden and disabled until a delayed reveal, and back is disabled, so
        // the activate flow or a result comes first.
        closeButton.setEnabled(false);
        closeButton.setVisibility(View.GONE);
        FissionManager.getInstance().addResultCallback(this);
        FissionEventReporter.reportOpen();
    }
}
