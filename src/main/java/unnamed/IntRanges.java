/*
 * Builds int ranges and progressions and picks the smaller or larger of two ints.
 */
package unnamed;

class IntRanges extends UnusedPlaceholder {
  public static IntProgression downTo(int $this$downTo, int to) {
    // Counts down by one from the first argument to the second, so downTo(5, 2) yields 5, 4, 3, 2.
    return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
  }

  /**
   * Half-open: until(2, 5) gives 2..4. When to is Integer.MIN_VALUE, to - 1 would wrap to
   * Integer.MAX_VALUE, so the empty range is returned instead.
   */
  public static IntRange until(int $this$until, int to) {
    if (to <= Integer.MIN_VALUE) {
      return IntRange.Companion.getEMPTY();
    } else {
      return new IntRange($this$until, to - 1);
    }
  }


  /**
   * On a tie both minOf and maxOf return a.
   */
  public static int minOf(int a, int b) {
    return a > b ? b : a;
  }

  public static int maxOf(int a, int b) {
    return a < b ? b : a;
  }
}
