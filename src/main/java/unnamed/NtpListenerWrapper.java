/*
 * Wraps an NtpListener so that wrappers of the same listener count as equal and share a hash code,
 * and can therefore be found and removed in collections.
 */
package unnamed;

/**
 * 包装NtpListener，同一个监听得到相等的包装，便于移除
 */
public final class NtpListenerWrapper {
    private final NtpListener listener;

    private NtpListenerWrapper(NtpListener listener) {
        this.listener = listener;
    }

    public static NtpListenerWrapper create(NtpListener listener) {
        // Each call returns a new object, but equals() makes it match any other wrapper around the
        // same listener.
        return new NtpListenerWrapper(listener);
    }

    public static NtpListenerWrapper of(NtpListener listener) {
        return create(listener);
    }

    void onTime(long time) {
        listener.OnNtpSuccess(time);
    }

    @Override
    public boolean equals(Object o) {
        // Uses identity, not the listener's own equals, to decide whether two wrappers hold the
        // same listener.
        return o instanceof NtpListenerWrapper && ((NtpListenerWrapper) o).listener == listener;
    }

    @Override
    public int hashCode() {
        // The identity hash agrees with the == test in equals.
        return System.identityHashCode(listener);
    }
}
