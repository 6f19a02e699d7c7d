/*
 * Time source that returns the current time in milliseconds, so callers can substitute the clock.
 */
package unnamed;

public interface Clock {
    long currentTimeMillis();
}
