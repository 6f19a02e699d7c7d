/*
 * Supplies Clock time from System.currentTimeMillis through one shared instance, created on the
 * first call.
 */
package unnamed;

public class SystemClock implements Clock {

    private static SystemClock sInstance;

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        if (sInstance == null) {
            sInstance = new SystemClock();
        }
        return sInstance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
