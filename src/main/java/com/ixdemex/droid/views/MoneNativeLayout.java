/*
 * Frame for a native or banner ad that tracks a request id. reset clears the children and the id
 * but keeps the visibility, and release also hides the frame with GONE so it takes no space.
 */
package com.ixdemex.droid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 原生或横幅广告的外框
 */
public class MoneNativeLayout extends FrameLayout {
    private Object requestId;

    public MoneNativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRequestId(Object requestId) {
        this.requestId = requestId;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void reset() {
        removeAllViews();
        requestId = null;
    }

    public void release() {
        reset();
        setVisibility(View.GONE);
    }
}
