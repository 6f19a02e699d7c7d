/*
 * Lifecycle states of a scheduled task, running from IDLE through DONE.
 */
package app.task.schedule.state;

public enum TaskState {
    IDLE, SCHEDULED, RUNNING, DONE
}
