/*
 * Contract for a timer that can be started, paused, cancelled and asked for its remaining time.
 */
package unnamed;

public interface CountdownTimer {
    void start();

    void pause();

    void cancel();

    long getRemainingTime();
}
