/*
 * Draws a horizontal progress bar whose filled part is a pill-shaped region covering the progress
 * fraction of the width, painted with a background bitmap's pixels. setProgress either applies a
 * fraction at once or animates to it over 3000 ms; both paths store progress, recompute the
 * rectangles in updateRects and invalidate. onDraw draws the region into a saved layer and then
 * the bitmap over it with SRC_IN, so the bitmap shows only inside the region. The bitmap is
 * decoded at half resolution, recycled on detach and decoded again on attach. Without a progressBg
 * resource nothing is drawn.
 */
package com.calnevia.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnevia.android.R;

public class ShareProgressView extends View {

    /**
     * Inside destRect only this fill's coverage matters, because the SRC_IN bitmap draw replaces
     * its colour.
     */
    private Paint fillPaint;

    // 渐进图相关
    private Bitmap progressBitmap;

    /**
     * srcRect spans the whole decoded bitmap and destRect the whole view, so the bitmap is
     * stretched to the view's size.
     */
    private Rect srcRect;
    private RectF destRect;

    /**
     * The filled region runs from the left edge to |progress| of the width at full height; for
     * example, width 400 and progress 0.25 give right = 100.
     */
    private RectF bgRect;


    /**
     * Drawable from the progressBg attribute. It stays 0 when the attribute is unset or the
     * one-argument constructor is used, and then the view draws nothing.
     */
    private int progressBgResId;

    /**
     * Comes from a bounds-only decode, so it is the unsampled image's height, not halved like the
     * decoded bitmap; onMeasure uses it for wrap_content.
     */
    private int bitmapHeight;

    private Paint maskPaint;

    private float progress = 0.0f;

    /**
     * Created once with placeholder values; setProgress replaces them with the current and target
     * progress before each start.
     */
    private ValueAnimator progressAnimator;

    /**
     * initPaints runs from both the constructor and onFinishInflate; this flag makes the second
     * call a no-op, so the bitmap is not decoded twice.
     */
    private boolean initialized;

    public ShareProgressView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public ShareProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShareProgressView);
        progressBgResId = ta.getResourceId(R.styleable.ShareProgressView_progressBg, 0);
        ta.recycle();
        initPaints();
    }


    private void initPaints() {
        if (initialized) return;
        initialized = true;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        if (progressBgResId > 0) {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            // This first decode reads only the dimensions. The second loads pixels with
            // inSampleSize 2, halving each side, so 600x40 becomes 300x20.
            BitmapFactory.decodeResource(getResources(), progressBgResId, boundsOptions);
            bitmapHeight = boundsOptions.outHeight;
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = 2; // 设置缩放系数
            progressBitmap = BitmapFactory.decodeResource(getResources(), progressBgResId, sampleOptions);
            if (progressBitmap != null && !progressBitmap.isRecycled()) {
                srcRect = new Rect(0, 0, progressBitmap.getWidth(), progressBitmap.getHeight());
            }
        }
        // The layout editor preview shows half progress.
        if (isInEditMode()) {
            progress = 0.5f;
        }

        progressAnimator = ValueAnimator.ofFloat(0.0f, 0.0f);
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
    }

    /**
     * Recomputes both rectangles from the current size and progress. Before the first layout
     * getWidth() is 0, so onSizeChanged calls this again once the size is known.
     */
    private void updateRects() {
        float width = getWidth(), height = getHeight();
        if (bgRect == null) {
            bgRect = new RectF(0, 0, 0, 0);
        }
        if (srcRect != null) {
            if (destRect == null) {
                destRect = new RectF(0, 0, 0, 0);
            }
            destRect.set(0f, 0, width, height);
            bgRect.set(destRect.left, destRect.top, destRect.left + Math.abs(progress) * destRect.width(), destRect.bottom);
        } else {
            bgRect.set(0, 0, Math.abs(progress) * width, height);
        }

    }

    private void onAnimationUpdate(ValueAnimator animation) {
        setValueWithNoAnimation((Float) animation.getAnimatedValue());
    }

    private void setValueWithNoAnimation(@FloatRange(from = 0.0, to = 1.0) float value) {
        progress = value;
        updateRects();
        invalidate();
    }

    /**
     * An animated call cancels any running animation and starts from the progress reached so far.
     * For example, if progress is at 0.4 on the way to 0.8 and 0.2 is requested, it runs from 0.4
     * to 0.2 over 3000 ms. A non-animated call applies the value at once.
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float value, boolean animate) {
        if (animate) {
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            progressAnimator.setFloatValues(progress, value);
            progressAnimator.start();
        } else {
            setValueWithNoAnimation(value);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the bitmap is recycled at detach: decode it again when the view comes back
        if (progressBitmap == null && progressBgResId > 0) {
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = 2;
            progressBitmap = BitmapFactory.decodeResource(getResources(), progressBgResId, sampleOptions);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling after recycle makes onDraw skip drawing until onAttachedToWindow decodes the
        // bitmap again.
        if (progressBitmap != null) {
            try {
                progressBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressBitmap != null && !progressBitmap.isRecycled()) {
            int saved = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG); //bitmap不为空时开启层,并保存
            // A corner radius of half the height rounds both ends; this fill lays down the
            // coverage that the SRC_IN bitmap draw then keeps.
            canvas.drawRoundRect(bgRect, bgRect.height() / 2f, bgRect.height() / 2f, fillPaint);
            canvas.drawBitmap(progressBitmap, srcRect, destRect, maskPaint);
            canvas.restoreToCount(saved);
        }

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaints();
        updateRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only a wrap_content height is replaced, with the unsampled bitmap height and the spec
        // width. Any other height keeps what super measured, as does wrap_content when no bitmap
        // height is known.
        int layoutHeight = getLayoutParams().height;
        if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (bitmapHeight > 0)
                setMeasuredDimension(width, bitmapHeight);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangles depend on the view's size, so they are rebuilt on every size change.
        updateRects();
    }
}
