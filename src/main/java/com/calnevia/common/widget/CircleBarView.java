/*
 * Draws a ring-shaped progress bar around the TextView's own text. onMeasure computes a square
 * rectangle, and onDraw uses it to paint a filled disc, a background arc and a progress arc.
 * Colours, start and sweep angles, stroke width and cap style come from XML attributes at
 * construction. animateProgress stores a target value and runs ProgressAnimation; on each frame it
 * recomputes currentSweep, lets an optional listener restyle the progress paint and fill a
 * separate TextView, then requests a redraw. The animating flag gates that drawing: stopAnimation
 * sets it and hides the disc and both arcs, and animateProgress clears it.
 */
package com.calnevia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnevia.android.R;

/**
 * @apiNote 通过继承TextView使用
 */
public class CircleBarView extends AppCompatTextView {

    private ProgressAnimation animation;
    private Paint progressPaint;
    private Paint bgStrokePaint;
    private Paint angleBgPaint;
    /**
     * Square drawing bounds set in onMeasure, inset by half the stroke width so the stroke stays
     * inside the view; empty until a large enough measure.
     */
    private RectF arcRect;
    /**
     * Outer radius of the disc behind the text; it stays 0 until onMeasure sets it, which keeps
     * onDraw from drawing the disc.
     */
    private float circleRadius;
    /**
     * Target value of the current animation, read as a share of maxNum (default 100).
     */
    private float progressValue;
    private float maxNum;
    private float barWidth;
    private int progressColor;
    private int bgColor;
    private int angleBgColor;
    private float startAngle;
    private float sweepAngle;
    /**
     * Degrees of progress arc currently shown; ProgressAnimation writes it on each frame and
     * onDraw reads it.
     */
    private float currentSweep;

    private int defaultSize;
    private boolean roundCap;
    /**
     * When true, onDraw skips the disc and both arcs, so only the inherited text is drawn.
     */
    private boolean animating;
    /**
     * A TextView other than this one that receives formatted text during animation; formatText is
     * called only when this is set.
     */
    private TextView textView;
    private CircleBarAnimationListener animationListener;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default by it, and UNSPECIFIED keeps the
     * default; a 300 px default under AT_MOST 250 gives 250.
     */
    private int measureSize(final int defaultSize, final int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 is 13.75
        // px, which becomes 14.
        return (int) (dp * density + 0.5f);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        progressColor = attributes.getColor(R.styleable.CircleBarView_cb_progress_color, Color.GREEN);
        bgColor = attributes.getColor(R.styleable.CircleBarView_cb_bg_color, Color.GRAY);
        angleBgColor = attributes.getColor(R.styleable.CircleBarView_cb_angle_bg_color, Color.TRANSPARENT);
        // Canvas.drawArc measures from three o'clock, with positive angles running clockwise, so
        // the default -90 starts the arc at the top.
        startAngle = attributes.getFloat(R.styleable.CircleBarView_cb_start_angle, -90f);
        sweepAngle = attributes.getFloat(R.styleable.CircleBarView_cb_sweep_angle, 360f);
        barWidth = attributes.getDimension(R.styleable.CircleBarView_cb_bar_width, dpToPx(context, 5));
        roundCap = attributes.getBoolean(R.styleable.CircleBarView_cb_bar_round, false);
        // Every attribute has been read by this point; the TypedArray must not be used after
        // recycling.
        attributes.recycle();

        progressValue = 0f;
        maxNum = 100f;
        defaultSize = dpToPx(context, 100);

        arcRect = new RectF();

        //progress bar
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(barWidth);
        // Both stroke paints share width and cap so the progress arc lies exactly over the
        // background track.
        progressPaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
        //progress background
        bgStrokePaint = new Paint();
        bgStrokePaint.setStyle(Paint.Style.STROKE);
        bgStrokePaint.setColor(bgColor);
        bgStrokePaint.setAntiAlias(true);
        bgStrokePaint.setStrokeWidth(barWidth);
        bgStrokePaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);

        //angle background paint
        angleBgPaint = new Paint();
        angleBgPaint.setStyle(Paint.Style.FILL);
        angleBgPaint.setColor(angleBgColor);
        angleBgPaint.setAntiAlias(true);

        // A single ProgressAnimation is reused; each animateProgress call only changes its
        // duration before restarting it.
        animation = new ProgressAnimation();
    }

    /**
     * Sets the flag that hides the disc and arcs, and requests a redraw only when the flag
     * actually changes, so repeated calls do no extra work.
     */
    public void stopAnimation() {
        boolean old = animating;
        animating = true;
        if (animating != old) {
            postInvalidate();
        }
    }

    /**
     * Clears the hide flag, then animates the arc from zero sweep to the progress / maxNum share
     * of sweepAngle. It always restarts from zero, not from the value shown before, because
     * interpolatedTime begins at 0.
     */
    public void animateProgress(float progress, long duration) {
        animating = false;
        progressValue = progress;
        animation.setDuration(duration);
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc is painted before super.onDraw so the text lands on top of it; the arcs are
        // painted afterwards and sit above the text.
        if (!animating && circleRadius > 0) {
            //draw bg circle
            canvas.drawCircle(arcRect.centerX(), arcRect.centerY(), circleRadius, angleBgPaint);
        }
        super.onDraw(canvas);
        if (!animating) {
            //draw background
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgStrokePaint);
            //draw progress
            canvas.drawArc(arcRect, startAngle, currentSweep, false, progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = measureSize(defaultSize, widthMeasureSpec);
        int height = measureSize(defaultSize, heightMeasureSpec);

        int size = Math.min(width, height);

        setMeasuredDimension(size, size);

        // A square smaller than two stroke widths leaves arcRect and circleRadius at their
        // previous values, which are empty and 0 on the first measure.
        if (size < barWidth * 2f) return;

        arcRect.set(barWidth / 2f, barWidth / 2f, size - barWidth / 2f, size - barWidth / 2f);
        // The radius reaches the outer edge of the stroke: for size 300 and barWidth 15 the
        // rectangle spans 7.5 to 292.5, giving 7.5 + 285 / 2 = 150, half the view.
        circleRadius = barWidth / 2f + arcRect.height() / 2f;

    }

    /**
     * Linear timing makes the sweep grow at a constant rate; the Transformation is left untouched,
     * so this animation only drives redrawing.
     */
    public class ProgressAnimation extends Animation {
        public ProgressAnimation() {
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // With sweepAngle 360, progress 75 and maxNum 100, time 0.5 gives 135 degrees and the
            // end gives 270. A maxNum of 0 makes the value infinite for positive progress, and the
            // clamp below turns that into the full sweep.
            currentSweep = sweepAngle * interpolatedTime * progressValue / maxNum;

            // Progress above maxNum is capped at the full track: 150 of 100 would give 540 degrees
            // and becomes 360.
            if (currentSweep >= sweepAngle) {
                currentSweep = sweepAngle;
            }

            // The listener receives the same time, value and maximum as the sweep formula, so its
            // text can match the arc; stylePaint runs even without a TextView and may change
            // progressPaint before the redraw.
            if (animationListener != null) {
                if (textView != null) {
                    textView.setText(animationListener.formatText(interpolatedTime, progressValue, maxNum));
                }
                animationListener.stylePaint(progressPaint, interpolatedTime, progressValue, maxNum);
            }

            // The redraw requested on each frame is what makes onDraw pick up the new
            // currentSweep.
            postInvalidate();
        }
    }

    /**
     * The new maximum is used from the next animation frame; this call does not redraw on its own.
     */
    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public interface CircleBarAnimationListener {
        String formatText(float interpolatedTime, float progressValue, float maxNum);

        void stylePaint(Paint progressPaint, float interpolatedTime, float progressValue, float maxNum);
    }

    public void setOnAnimationListener(CircleBarAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

}
