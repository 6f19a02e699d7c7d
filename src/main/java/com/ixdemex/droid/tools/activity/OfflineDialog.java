/*
 * Dialog shown when there is no network, holding one padded text view with the network tip string.
 * The content is built in onCreate, so it exists only once the dialog is created.
 */
package com.ixdemex.droid.tools.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.calnevia.android.R;

/**
 * 没有网络时的提示
 */
public class OfflineDialog extends Dialog {

    public OfflineDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(getContext());
        message.setText(R.string.ji_network_tip);
        // 16dp in pixels: at density 2.0, the padding is 32px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        setContentView(message);
    }
}
