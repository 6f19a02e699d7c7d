/*
 * A step-1 progression whose end is inclusive.
 */
package unnamed;

/**
 * 闭区间 [start, endInclusive]，步长为1
 */
public class IntRange extends IntProgression {
    /**
     * first 1 and last 0 put the start past the end, so the range holds no values.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
        public static IntRange getEMPTY() {
            return EMPTY;
        }
    }
}
