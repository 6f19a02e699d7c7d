/*
 * Dialog that can find the Activity behind its context.
 */
package com.ixdemex.droid.tools.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 依附于Activity的对话框
 */
public class ActivityDialog extends Dialog {

    public ActivityDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Walks through wrapper base contexts until an Activity appears; reaching a context that
        // is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
