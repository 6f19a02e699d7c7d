/*
 * Orders nulls first: the same reference or two nulls give 0, a null a gives -1, a null b gives 1,
 * and otherwise a.compareTo(b) decides.
 */
package unnamed;

class NullSafeComparator {
  public static <T extends Comparable<?>> int compareNullSafe(T a, T b) {
    if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        }
    //noinspection unchecked
    return ((Comparable<? super Comparable<?>>)a).compareTo(b);
    }
}
