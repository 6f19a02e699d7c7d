/*
 * Pulses its content in place: once inflation finishes, it starts a view animation that scales the
 * content from full size down to scaleX and scaleY around its centre and back again, forever.
 */
package com.calnevia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnevia.android.R;

public class ScaleParentView extends FrameLayout {
    /**
     * Smallest scale factors, read from the zv_scale_x and zv_scale_y attributes with a default of
     * 0.9, meaning 90% of full size at the low point.
     */
    private float scaleX = 0.9f;
    private float scaleY = 0.9f;
    /**
     * Length of one half-cycle in ms. REVERSE with INFINITE repeats makes one shrink-and-grow
     * cycle take twice this, 800 ms by default.
     */
    private long durationMillis = 400;

    /**
     * There is no single-argument constructor, so the view is meant for XML; the attributes are
     * read here, before onFinishInflate uses them.
     */
    public ScaleParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleParentView);
        scaleX = ta.getFloat(R.styleable.ScaleParentView_zv_scale_x, 0.9f);
        scaleY = ta.getFloat(R.styleable.ScaleParentView_zv_scale_y, 0.9f);
        durationMillis = ta.getInteger(R.styleable.ScaleParentView_zv_time_millis, 400);
        ta.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(durationMillis);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        startAnimation(scaleAnimation);


    }
}
