/*
 * Dialog page confirming a withdrawal request. It takes no arguments, shows its layout, and
 * finishes when the close button is tapped.
 */
package com.calnevia.common.page;

import android.os.Bundle;

import com.calnevia.android.R;
import com.calnevia.android.dialog.BaseDialogActivity;

/**
 * 提现申请已提交
 */
public class ShareWithxianSuccessDialog extends BaseDialogActivity {

    @Override
    public void initArgs(Object[] args) {
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.share_withxian_success);
        initWindow(false);
        bindClick(R.id.share_close, v -> finish());
    }
}
