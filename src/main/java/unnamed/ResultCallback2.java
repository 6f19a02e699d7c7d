/*
 * Generic callback giving a success flag together with a result value.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onResult(boolean success, T result);
}
