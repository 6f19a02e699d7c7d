package unnamed;

/**
 * 定时任务的回调类型
 */
public class Scheduler {

    public interface Callback {
        /**
         * 按id安排的任务到期
         */
        default void onTask(int id) {
        }
    }
}
