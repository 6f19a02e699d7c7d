/*
 * Hook run when an object is released.
 */
package unnamed;

public interface Releasable {
    void onRelease();
}
