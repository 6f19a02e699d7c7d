package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕的像素尺寸
 */
public final class ScreenInfo {
    private final DisplayMetrics metrics;

    private ScreenInfo(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public static ScreenInfo from(Context context) {
        return new ScreenInfo(context.getResources().getDisplayMetrics());
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }
}
