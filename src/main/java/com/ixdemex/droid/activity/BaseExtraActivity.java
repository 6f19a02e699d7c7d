/*
 * Blank activity launched to hand a fresh Activity to a listener. register parks the listener in a
 * static slot and starts the activity in a new task. onCreate claims and clears that slot, then
 * forwards the create and every later resume.
 */
package com.ixdemex.droid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 没有可用的Activity时由SDK启动的空白页面
 */
public class BaseExtraActivity extends Activity {
    private static ActivityListener pending;
    private ActivityListener listener;

    public interface ActivityListener {
        void onCreated(Activity activity);

        void onResumed();
    }

    public static void register(Context context, ActivityListener listener) {
        // A second register before onCreate replaces the first listener, which is then never
        // called.
        pending = listener;
        context.startActivity(new Intent(context, BaseExtraActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pending;
        pending = null;
        if (listener != null) {
            listener.onCreated(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResumed();
        }
    }
}
