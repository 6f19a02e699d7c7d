/*
 * Runnable task with a priority and an optional source, self-typed so subclasses refer to their
 * own type. run delegates to the runnable field and does nothing when it is null.
 */
package unnamed;

/**
 * 按优先级排队执行的任务
 */
public abstract class BaseTask<T extends BaseTask<T>> implements Runnable {
    public final int priority;
    public final String source;
    public boolean posted;
    public Runnable runnable;
    boolean registered;

    public BaseTask(int priority, String source) {
        this.priority = priority;
        this.source = source;
    }

    /** 有来源的任务登记到任务表 */
    public boolean shouldRegister() {
        // True at most once per task: after prepareRegistration it stays false, and it is always
        // false without a source.
        return source != null && !registered;
    }

    public void prepareRegistration() {
        registered = true;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
