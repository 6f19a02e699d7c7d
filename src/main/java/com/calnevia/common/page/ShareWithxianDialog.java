/*
 * Collects an account string and submits it to RewardManager.withdraw. On success it opens
 * ShareWithxianSuccessDialog and finishes. On failure it shows a toast with the error appended to
 * a decoded prefix, while empty input only shows a toast and sends nothing.
 */
package com.calnevia.common.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnevia.android.R;
import com.calnevia.android.TextDecoder;
import com.calnevia.android.dialog.ActivityLauncher;
import com.calnevia.android.dialog.BaseDialogActivity;

import unnamed.DebugLogger;
import unnamed.FissionEventReporter;
import unnamed.RewardManager;
import unnamed.SuccessCallback;

public class ShareWithxianDialog extends BaseDialogActivity {
    ImageView closeIcon;
    EditText accountInput;
    TextView submitButton;

    /**
     * No launch arguments are used.
     */
    @Override
    public void initArgs(Object[] objs) {

    }

    private void submitAccount(){
        String account = String.valueOf(accountInput.getText());
        // TextUtils.isEmpty rejects only zero-length text, so whitespace-only input is still
        // submitted.
        if(!TextUtils.isEmpty(account)){
            DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode("")+account);
            RewardManager.getInstance().withdraw(account, new SuccessCallback() {
                private void showToast(final String reason){
                    Toast.makeText(ShareWithxianDialog.this, TextDecoder.decode("")+reason, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    new ActivityLauncher(ShareWithxianDialog.this).start(ShareWithxianSuccessDialog.class);
                    ShareWithxianDialog.this.finish();
                }

                @Override
                public void onFail(final String error) {
                    // The toast is posted through runOnUiThread so it runs on the main thread
                    // whichever thread delivers onFail.
                    runOnUiThread(()-> showToast(error));
                }
            });
            // This is reported as soon as withdraw is called, before any result, and only for
            // non-empty input.
            FissionEventReporter.reportClose();
        }else {
            Toast.makeText(this, TextDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.share_withxian);
        accountInput = findViewById(R.id.et_account);
        submitButton = findViewById(R.id.tv_submit);
        closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAccount();
            }
        });
        initWindow(false);
        // This is reported once per creation, after the window is set up.
        FissionEventReporter.reportImpression();
    }
}
