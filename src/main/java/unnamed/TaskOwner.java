package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 按id安排和取消的延时任务
 */
public class TaskOwner {
    static final long DELAY = 30_000L;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskOwner create() {
        return new TaskOwner();
    }

    public void schedule(int id, Scheduler.Callback callback) {
        cancel(id);
        Message message = Message.obtain(handler, () -> callback.onTask(id));
        message.obj = token(id);
        handler.sendMessageDelayed(message, DELAY);
    }

    public void cancel(int id) {
        handler.removeCallbacksAndMessages(token(id));
    }

    private static Object token(int id) {
        return ("task" + id).intern();
    }
}
