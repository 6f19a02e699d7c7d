/*
 * Task that registers itself with TaskRegistry when shouldRegister() allows, then posts itself to
 * the default thread poster and marks itself posted. The instance method and the three static
 * variants differ only in which registry hook they call. Posting is the same in every case.
 */
package unnamed;

import app.core.task.dispatch.IThreadPoster;
import app.core.task.dispatch.registry.TaskRegistry;

public class QueueTask extends BaseTask<QueueTask> {

  public QueueTask(final int priority, final String source) {
    super(priority, source);
  }

  public void enqueue() {
    // Registration comes before posting, so the registry learns of the task before it can run.
    if (this.shouldRegister()) {
      this.prepareRegistration();
      TaskRegistry.instance.onEnqueue(this);
    }
    final IThreadPoster poster = IThreadPoster.defaultPoster;
    poster.post(this);
    // posted is set only after post returns; if the poster throws, it stays false.
    posted = true;
  }

  public static void addToQueue(final QueueTask priorityDef) {
    if (priorityDef.shouldRegister()) {
      priorityDef.prepareRegistration();
      TaskRegistry.instance.onAddToQueue(priorityDef);
    }
    final IThreadPoster poster = IThreadPoster.defaultPoster;
    poster.post(priorityDef);
    priorityDef.posted = true;
  }

  /**
   * Only the registry hook differs from addToQueue and addToBack; the task goes to the same
   * poster.
   */
  public static void addToFront(final QueueTask priorityDef) {
    if (priorityDef.shouldRegister()) {
      priorityDef.prepareRegistration();
      TaskRegistry.instance.onAddToFront(priorityDef);
    }
    final IThreadPoster poster = IThreadPoster.defaultPoster;
    poster.post(priorityDef);
    priorityDef.posted = true;
  }

  public static void addToBack(final QueueTask priorityDef) {
    if (priorityDef.shouldRegister()) {
      priorityDef.prepareRegistration();
      TaskRegistry.instance.onAddToBack(priorityDef);
    }
    final IThreadPoster poster = IThreadPoster.defaultPoster;
    poster.post(priorityDef);
    priorityDef.posted = true;
  }

}
