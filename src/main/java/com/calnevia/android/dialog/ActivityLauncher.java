/*
 * Starts dialog activities with an array of Serializable arguments stored under one intent extra
 * key, and reads that array back on the receiving side. A caller builds a launcher with the
 * launching activity, sets the arguments through the chainable setArgs, then calls start with the
 * target class. The target reads the array with getArgs on its own intent, as
 * BaseDialogActivity.onCreate does.
 */
package com.calnevia.android.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnevia.android.TextDecoder;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

public class ActivityLauncher {
    public final static String EXTRA_ARGS;
    private Activity activity;
    private Serializable[] args;

     static {
         EXTRA_ARGS = TextDecoder.decode("");
    }

    /**
     * Returns the array that start stored, or null when the intent, its extras or that extra is
     * missing; a failed read or cast is caught, printed, and also gives null.
     */
    public static Object[] getArgs(Intent intent) {
        try {
            if(intent != null && intent.getExtras() != null) {
                Serializable serializable = intent.getSerializableExtra(ActivityLauncher.EXTRA_ARGS);
                if (serializable != null) {
                    return (Object[]) serializable;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a debug log line, then starts the activity; a null intent is ignored after the log.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any earlier arguments and returns this, so the call can be chained before start.
     */
    public ActivityLauncher setArgs(Serializable... args) {
        this.args = args;
        return this;
    }

    /**
     * Does nothing if there is no activity or it is already finishing. The intent opens in a new
     * task without animation, and the argument array is stored even when it is null.
     */
    public void start(Class<?> clazz) {
        if(this.activity != null && !this.activity.isFinishing()) {
            Intent intent = new Intent(this.activity, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NO_ANIMATION);

            Bundle bundle = new Bundle();
            bundle.putSerializable(ActivityLauncher.EXTRA_ARGS, args);
            intent.putExtras(bundle);
            safedkStartActivity(activity, intent);
            try {
                // Zero for both resources turns off the transition; an exception here is caught
                // and printed rather than thrown to the caller.
                activity.overridePendingTransition(0, 0);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
