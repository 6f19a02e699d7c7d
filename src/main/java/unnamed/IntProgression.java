/*
 * Holds an integer sequence as first, last and step values.
 */
package unnamed;

/**
 * 按步长递进的整数序列
 */
public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public static final class Companion {
        /**
         * Stores the values exactly as given, without checking that the step is nonzero or points
         * toward last.
         */
        public static IntProgression fromClosedRange(int start, int end, int step) {
            return new IntProgression(start, end, step);
        }
    }
}
