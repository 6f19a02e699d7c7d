/*
 * After XML inflation, starts together a 200 ms animator from 0 to 1 and an endless reversing
 * animator on this view over offsets from -offsetY through 0 to offsetY. Offset and duration come
 * from XML attributes, with defaults of 5 dp and 1500 ms. The shared AnimatorSet is cancelled when
 * the view leaves the window and started again when it returns.
 */
package com.calnevia.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnevia.android.TextDecoder;
import com.calnevia.android.R;

public class FloatingParentView extends FrameLayout {
    private float offsetY;
    private long duration;
    private AnimatorSet animatorSet;

    public FloatingParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FloatingParentView);
        // The 5 dp default is converted with rounding; a dimension supplied as an attribute
        // already arrives in pixels.
        offsetY = attributes.getDimension(R.styleable.FloatingParentView_fv_offY, dpToPx(context, 5));
        duration = attributes.getInteger(R.styleable.FloatingParentView_fv_time_millis, 1500);

        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Three keyframes: with the default 5 dp at density 3 (15 px), each pass runs from -15
        // through 0 to 15, and REVERSE then plays it back.
        float[] offs = new float[3];
        offs[0] = -offsetY;
        offs[1] = 0f;
        offs[2] = offsetY;

        ObjectAnimator floatAnimator = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), offs);
        floatAnimator.setDuration(duration);
        floatAnimator.setInterpolator(new DecelerateInterpolator());
        floatAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        floatAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator appear = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), 0f, 1f);
        appear.setDuration(200);

        animatorSet = new AnimatorSet();
        // Both animators start at once; because the second repeats forever, the set never finishes
        // on its own.
        animatorSet.play(appear).with(floatAnimator);
        animatorSet.start();


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // animatorSet is null unless the view was inflated from XML. The isStarted check avoids a
        // second start while it is still running, and it restarts the set after a detach has
        // cancelled it.
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the float repeats forever: stop it with the screen, start it again on return
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
