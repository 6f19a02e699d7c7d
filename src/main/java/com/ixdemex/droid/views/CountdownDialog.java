/*
 * Keeps one countdown dialog at a time in a static field, and show replaces any current one. The
 * timer closes the dialog, or cancelling does when skippable is true, and either way the dismiss
 * listener runs.
 */
package com.ixdemex.droid.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 插屏广告前的倒计时；结束或跳过时关闭
 */
public final class CountdownDialog {
    private static Dialog current;

    public static boolean isShowing() {
        return current != null && current.isShowing();
    }

    public static void show(long millis, Activity activity, boolean skippable, boolean muted,
                            DialogInterface.OnDismissListener onDismiss) {
        dismiss();
        TextView text = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(text);
        dialog.setCancelable(skippable);
        dialog.setOnDismissListener(onDismiss);
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Seconds are rounded up: 2500ms left shows 3, and 1000ms shows 1.
                text.setText(String.valueOf((left + 999) / 1000));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        if (isShowing()) {
            current.dismiss();
        }
        // Cleared even if the dialog had already closed, so isShowing turns false.
        current = null;
    }
}
