/*
 * Plain field bag for banner text styling; gradientColors, marked @ColorInt, holds packed ARGB
 * color ints.
 */
package unnamed;

import androidx.annotation.ColorInt;

class BannerStyle {
    int textSize;
    @ColorInt
    int[] gradientColors;
    boolean bold;
    boolean italic;
    int borderWidth;
    int lineSpacing;
    int paddingBottom;
    int paddingTop;
    int marginLeft;
    int marginRight;
    int cornerRadius;

}
