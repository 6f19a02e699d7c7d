/*
 * Process-wide list of queued tasks, kept in queue order. Every method locks the shared instance.
 * onAddToFront inserts at index 0 and shifts the rest, while the other three methods append at the
 * end.
 */
package app.core.task.dispatch.registry;

import java.util.ArrayList;
import java.util.List;

import unnamed.QueueTask;

/**
 * 登记的任务，按进入队列的方式排列
 */
public class TaskRegistry {
    public static final TaskRegistry instance = new TaskRegistry();
    private final List<QueueTask> tasks = new ArrayList<>();

    public synchronized void onEnqueue(QueueTask task) {
        tasks.add(task);
    }

    public synchronized void onAddToQueue(QueueTask task) {
        tasks.add(task);
    }

    public synchronized void onAddToFront(QueueTask task) {
        tasks.add(0, task);
    }

    public synchronized void onAddToBack(QueueTask task) {
        tasks.add(task);
    }
}
