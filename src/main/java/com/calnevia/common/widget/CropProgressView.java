/*
 * Shows a drawable resource scaled to the view's size, with a rectangle from clipWidth to the
 * right edge removed from it through a SRC_OUT layer. As clipWidth moves, the visible part of the
 * image changes. The constructor starts an ObjectAnimator whose custom evaluator serves only as a
 * per-frame callback: each frame's fraction goes to updateClip, which sets clipWidth, redraws and
 * reports to an optional listener. The view size and the bitmap are taken on the first onDraw; the
 * bitmap is decoded with a power-of-two sample size and then scaled to exactly that size.
 */
package com.calnevia.common.widget;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calnevia.android.TextDecoder;
import com.calnevia.android.R;

import unnamed.DebugLogger;
import unnamed.RewardManager;

public class CropProgressView extends AppCompatImageView {
    private Paint paint;
    private Bitmap srcBitmap;
    private float clipWidth = 0;
    private float viewWidth;
    private float viewHeight;
    /**
     * Animation length in milliseconds, 3000 unless cpv_duration overrides it.
     */
    private long duration = 3000L;
    private int imgSrc = R.drawable.share_fis_notify_btn_bg;
    private RectF bounds;
    ProgressListener progressListener;

    public interface ProgressListener {
        void onProgress(float percent, int durationMs);
    }

    public CropProgressView(Context context) {
        this(context, null);
    }

    public CropProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CropProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropProgressView);
        if (typedArray != null) {
            duration = typedArray.getInt(R.styleable.CropProgressView_cpv_duration, (int) duration);
            imgSrc = typedArray.getResourceId(R.styleable.CropProgressView_cpv_img_src, imgSrc);
            typedArray.recycle();
        }
        // The animation starts at construction, before measurement; until the first onDraw sets
        // viewWidth, every frame computes a clipWidth of 0.
        startAnimation();
    }

    /**
     * Returns the largest power of two that keeps both halved image dimensions at or above the
     * target. A 1000x800 image for a 200x150 view steps 1, 2, 4 and stops, since 400 / 4 = 100 is
     * below 150. It returns 1 when either target is 0 or the image already fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        if (width == 0 || height == 0) {
            return 1;
        }
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int inSampleSize = 1;

        if (imageHeight > height || imageWidth > width) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;
            while (halfHeight / inSampleSize >= height
                    && halfWidth / inSampleSize >= width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private void startAnimation() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // Both endpoints are 1, so the animated property never changes; the evaluator below exists
        // to receive each frame's fraction.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, TextDecoder.decode(""), 1, 1);
        animator.setEvaluator(new FloatEvaluator() {
            @Override
            public Float evaluate(float fraction, Number startValue, Number endValue) {
                // The fraction has already passed through the animator's default
                // accelerate-decelerate interpolator, so the clip moves slowly near both ends.
                updateClip(fraction);
                return super.evaluate(fraction, startValue, endValue);
            }
        });
        animator.setDuration(duration);
        animator.start();

    }

    private void updateClip(float fraction) {
        try {
            // Falls from viewWidth at fraction 0 to 0 at fraction 1; with a 300 px view, fraction
            // 0.25 gives 225.
            clipWidth = viewWidth * (1 - fraction);

            if (clipWidth >= 0) {
                invalidate();

                if (null != progressListener) {
                    progressListener.onProgress(fraction, (int)duration);
                }
            }
        } catch (Exception e) {}
    }

    private Bitmap getSrcBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options, so the sample size can be chosen
        // before any pixels are decoded.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeResource(getResources(), imgSrc, options);
        options.inSampleSize = calculateInSampleSize(options, (int) viewWidth, (int) viewHeight);
        options.inJustDecodeBounds = false;
        options.outWidth = (int) viewWidth;
        options.outHeight = (int) viewHeight;
        // The second pass decodes the subsampled image, which createScaledBitmap then stretches
        // with filtering to the exact view size.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgSrc, options);
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) viewWidth, (int) viewHeight, true);
        return bitmap;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Size and bitmap are taken on the first draw only, so a later size change keeps the first
        // bitmap and bounds.
        if (null == srcBitmap) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            bounds = new RectF(0, 0, viewWidth, viewHeight);
            DebugLogger.logDebug(RewardManager.logTag, TextDecoder.decode("") + viewWidth + TextDecoder.decode("") + viewHeight);
            srcBitmap = getSrcBitmap();
        }

        // An off-screen layer makes SRC_OUT combine only the rectangle and the bitmap, not
        // whatever lies beneath the view.
        int sc = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(viewWidth, 0, clipWidth, viewHeight, paint);
        // SRC_OUT keeps bitmap pixels only where the layer holds no rectangle, so the rectangle's
        // area stays empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        // The mode is cleared so the next frame's rectangle draws normally.
        paint.setXfermode(null);
        canvas.restoreToCount(sc);
    }


}
