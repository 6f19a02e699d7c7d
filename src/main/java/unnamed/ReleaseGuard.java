/*
 * Guards an object against use after release: create() returns the default guard, setReleased sets
 * a volatile flag, and throwIfReleased throws IllegalStateException while that flag is true.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {

  public abstract void throwIfReleased();

  abstract void setReleased(boolean released);

  @NonNull
  public static ReleaseGuard create() {
    return new DefaultReleaseGuard();
  }

  private static class DefaultReleaseGuard extends ReleaseGuard {

    /**
     * volatile so a release set on one thread is seen by throwIfReleased on another; setting false
     * again lifts the guard.
     */
    private volatile boolean released;

    @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean released) {
      this.released = released;
    }
  }

  /**
   * Private constructor, so only classes nested in ReleaseGuard can extend it.
   */
  private ReleaseGuard() {

  }
}
