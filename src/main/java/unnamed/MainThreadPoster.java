/*
 * Runs tasks on the main thread, either at once or after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投递到主线程执行
 */
public final class MainThreadPoster {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void post(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
