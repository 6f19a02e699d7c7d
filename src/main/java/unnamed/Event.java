/*
 * Generic event whose get returns its value; EventHandler implementations receive it.
 */
package unnamed;

public interface Event<T> {
    T get();
}
