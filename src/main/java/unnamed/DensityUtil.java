/*
 * Converts density-independent pixels to pixels by delegating to ScreenUtil.dpToPx.
 */
package unnamed;

/**
 * dp 换算成像素
 */
public final class DensityUtil {
    public static int dpToPx(float dp) {
        return ScreenUtil.dpToPx(dp);
    }
}
