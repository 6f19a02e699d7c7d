/*
 * Static int helpers that forward minOf, maxOf, downTo and until to the IntRanges methods of the
 * same names.
 */
package unnamed;

/**
 * A collection of utilities for integer number types.
 */
public final class NumberUtils extends IntRanges {

    public static int minOf(int a, int b) {
        return IntRanges.minOf(a, b);
    }

    public static IntProgression downTo(int a, int b) {
        return IntRanges.downTo(a, b);
    }

    public static IntRange until(int a, int b) {
        return IntRanges.until(a, b);
    }

    public static int maxOf(int a, int b) {
        return IntRanges.maxOf(a, b);
    }
}
