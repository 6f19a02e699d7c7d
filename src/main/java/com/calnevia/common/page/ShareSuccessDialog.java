/*
 * Confirms a successful share by showing the reward text passed as the first launch argument, and
 * offers closing or sharing again. Both buttons report an event and finish; invite then calls
 * FissionManager.share(2) after this dialog is already finishing.
 */
package com.calnevia.common.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnevia.android.FissionManager;
import com.calnevia.android.R;
import com.calnevia.android.dialog.BaseDialogActivity;

import unnamed.FissionEventReporter;

public class ShareSuccessDialog extends BaseDialogActivity {
    private String rewardText;

    private void onCloseClick(View view) {
        FissionEventReporter.reportLoad();
        finish();
    }

    private void onInviteClick(View view) {
        FissionEventReporter.reportEvent();
        finish();
        FissionManager.getInstance().share(2);
    }

    @Override
    public void initArgs(Object[] objs) {
        // The first argument must be a String. It is inserted as given, after
        // helper.getRewardText(), into share_fis_tip_earn.
        rewardText = (String) objs[0];
    }

    public void initViews() {
        bindClick(R.id.share_close, v->onCloseClick(v));
        bindClick(R.id.share_btn_invite, v->onInviteClick(v));
        TextView textView = findViewById(R.id.share_reward_val);
        textView.setText(getString(R.string.share_fis_tip_earn, helper.getRewardText(), rewardText));
        textView = findViewById(R.id.share_reward_val_invite);
        textView.setText(getString(R.string.share_fis_tip_share1));
        // This is reported once per creation, when the views are built.
        FissionEventReporter.reportFail();
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.share_fis_page_share_success);
        initWindow(false);
        initViews();
    }
}
