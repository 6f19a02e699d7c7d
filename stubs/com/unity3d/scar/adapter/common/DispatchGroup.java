/*
 * Stand-in for Unity Ads' SCAR adapter task counter (an ad network), not served here: tasks enter and leave;
 * the runnable to notify runs once none is left.
 */
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
    private int pending;
    private Runnable onDrained;

    /** A task enters. */
    public synchronized void enter() {
        pending++;
    }

    /** A task leaves. */
    public synchronized void leave() {
        pending--;
        notifyIfDrained();
    }

    /** Runs the runnable once every task has left. */
    public synchronized void notify(Runnable runnable) {
        onDrained = runnable;
        notifyIfDrained();
    }

    private void notifyIfDrained() {
        if (pending <= 0 && onDrained != null) {
            Runnable runnable = onDrained;
            onDrained = null;
            runnable.run();
        }
    }
}
