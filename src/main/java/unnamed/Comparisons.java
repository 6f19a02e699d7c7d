/*
 * Generic comparison entry point that delegates to NullSafeComparator.compareNullSafe.
 */
package unnamed;

public final class Comparisons extends ComparisonsBase {

    public static <T extends Comparable<?>> int compare(T o1, T o2) {
        return NullSafeComparator.compareNullSafe(o1, o2);
    }

}
