/*
 * Single-line text view that shrinks its font until the text fits the measured width, never going
 * above the size it was created with.
 */
package com.ixdemex.droid.tools.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字过长时缩小字号以放进一行
 */
public class AutoScaleTextView extends TextView {
    private final float maxTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            // Trial sizes are set on a copy, so the view's own paint stays unchanged until the
            // final size is applied.
            Paint paint = new Paint(getPaint());
            float size = maxTextSize;
            paint.setTextSize(size);
            // Steps down 1px at a time and stops at 1px. Each measure restarts from the maximum,
            // so the text grows back when the width increases.
            while (size > 1 && paint.measureText(getText().toString()) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
