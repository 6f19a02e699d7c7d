/*
 * Thread on which queued tasks run; the default forwards each task to MainThreadPoster.post.
 */
package app.core.task.dispatch;

import unnamed.MainThreadPoster;
import unnamed.QueueTask;

/**
 * 任务的执行线程
 */
public interface IThreadPoster {
    IThreadPoster defaultPoster = MainThreadPoster::post;

    void post(QueueTask task);
}
