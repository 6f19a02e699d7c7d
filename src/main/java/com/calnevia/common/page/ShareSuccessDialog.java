package com.calnevia.common.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnevia.android.FissionManager;
import com.calnevia.android.R;
import com.calnevia.android.dialog.BaseDialogActivity;

import unnamed.EventTracker2;

public class ShareSuccessDialog extends BaseDialogActivity {
    private String rewardText;

    private void onCloseClick(View view) {
        EventTracker2.reportLoad();
        finish();
    }

    private void onInviteClick(View view) {
        EventTracker2.reportEvent();
        finish();
        FissionManager.getInstance().setLevel(2);
    }

    @Override
    public void initArgs(Object[] objs) {
        rewardText = (String) objs[0];
        String extra = (String) objs[1];
    }

    public void initViews() {
        bindClick(R.id.share_close, v->onCloseClick(v));
        bindClick(R.id.share_btn_invite, v->onInviteClick(v));
        TextView textView = (TextView) findViewById(R.id.share_reward_val);
        textView.setText(getString(R.string.share_fis_tip_earn, helper.getRewardText(), rewardText));
        textView = (TextView) findViewById(R.id.share_reward_val_invite);
        textView.setText(getString(R.string.share_fis_tip_share1));
        EventTracker2.reportFail();
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.share_fis_page_share_success);
        initWindow(false);
        initViews();
    }
}
