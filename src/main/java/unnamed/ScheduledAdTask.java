/*
 * Abstract base for a scheduled ad job, holding its pending intent, start and last-show times, ad
 * id, active flag and message through plain accessors, while subclasses supply the work in
 * execute. retryCount and state are private with no setters, so this class always reports 0 and
 * IDLE.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import app.task.schedule.state.TaskState;

public abstract class ScheduledAdTask {
    private PendingIntent pendingIntent;
    private long startTime = 0;
    private long lastShowTime = 0;
    private String adId;
    private boolean active = false;
    private String message = null;
    
    protected Context context;
    
    private int retryCount = 0;
    private TaskState state = TaskState.IDLE;
    
    public ScheduledAdTask(Context context) {
        this.retryCount = 0;
        this.context = context;
    }
    
    public TaskState getState() {
        return state;
    }
    
    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
    
    public int getRetryCount() {
        return retryCount;
    }
    
    public long getLastShowTime() {
        return lastShowTime;
    }
    
    /**
     * Subclasses put the task's actual work here.
     */
    public abstract void execute();
    
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
    
    public void setAdId(String adId) {
        this.adId = adId;
    }
    
    public void setActive(boolean active) {
        this.active = active;
    }
    
    public String getMessage() {
        return message;
    }
    
    public boolean isActive() {
        return active;
    }
    
    public String getAdId() {
        return adId;
    }
    
    /**
     * Only drops the reference; the PendingIntent itself is not cancelled here.
     */
    public void clearPendingIntent() {
        this.pendingIntent = null;
    }
    
    public long getStartTime() {
        return startTime;
    }
}
