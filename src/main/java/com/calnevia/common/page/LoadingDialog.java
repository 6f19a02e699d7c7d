/*
 * A non-cancelable transparent dialog that plays a frame animation and closes itself after a
 * delay. show() registers the dialog with DialogManager as the current page, starts the animation
 * 100 ms later, and posts the dismissal after delayMillis. Because that delay is read when show()
 * posts the task, setDelayMillis must be called before show() to take effect.
 */
package com.calnevia.common.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixdemex.droid.tools.activity.ActivityDialog;
import com.calnevia.android.DialogManager;
import com.calnevia.android.R;

public class LoadingDialog extends ActivityDialog {

    /**
     * Delay before the automatic dismissal, in milliseconds; it is read only when show() runs.
     */
    private long delayMillis = 2000L;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
    }

    /**
     * The dismissal is routed through the hosting activity's UI thread. With no activity the call
     * does nothing and the dialog stays open.
     */
    private void dismissOnUiThread() {
        if (null != getActivity()) {
            getActivity().runOnUiThread(this::dismissDialog);
        }
    }

    private void dismissDialog() {
        // Any Throwable from dismiss() is swallowed, so the delayed task never propagates an
        // error.
        try { dismiss(); } catch (Throwable ignore) { }
    }

    public LoadingDialog setDelayMillis(long delay) {
        // Negative values clamp to 0. For example, -500 becomes 0, which posts the dismissal to
        // run as soon as possible after show().
        delayMillis = Math.max(delay, 0);
        return this;
    }

    @Override protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.share_common_loading);
        // The back key and outside touches are both disabled, so the user cannot close it; the
        // timer posted in show() closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override @SuppressLint("ResourceType")
    public void show() {
        super.show();
        DialogManager.getInstance().setCurrentPage(this);

        // The layout must provide this ImageView with an AnimationDrawable as its drawable,
        // otherwise the cast below throws.
        final ImageView image = findViewById(R.id.share_anim_load);
        final AnimationDrawable animation = (AnimationDrawable) image.getDrawable();
        // The animation starts 100 ms after show(), and any failure from start() is ignored.
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置开始加载动画
                try { animation.start(); } catch (Throwable ignore) { }
            }
        }, 100);

        // delay to dismiss
        image.postDelayed(this::dismissOnUiThread, delayMillis);
    }

}
