/*
 * Process-wide registry of dialog activities, kept both by class name and in the order they were
 * added. addDialog and removeDialog update both collections together; hasDialogs and runIfAbsent
 * read the name map, and getTopActivity returns the last added dialog, or the caller's activity
 * when none is registered. showPage opens a LoadingDialog over that top activity, whereas
 * dismissCurrent only closes the page given to setCurrentPage. hideAfter raises a pending flag and
 * clears it on the main looper after the delay.
 */
package com.calnevia.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calnevia.android.dialog.BaseDialogActivity;
import com.calnevia.common.page.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogManager {

    private static volatile DialogManager instance;
    /**
     * Keyed by class name, so a second dialog of the same class replaces the first here while both
     * stay in dialogStack, and removing either one drops the map entry.
     */
    private HashMap<String, BaseDialogActivity> dialogsByName = new HashMap<>();
    /**
     * Kept in addDialog order; the last element is treated as the top dialog.
     */
    private List<BaseDialogActivity> dialogStack = new ArrayList<>();

    private LoadingDialog currentPage;

    private boolean pendingHide;
    private Handler handler = new Handler(Looper.getMainLooper());

    private DialogManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    public void setCurrentPage(LoadingDialog currentPage) {
        this.currentPage = currentPage;
    }

    public void removeDialog(BaseDialogActivity dialog) {
        if (dialogsByName == null) {
            dialogsByName = new HashMap<>();
        }
        if (dialogStack == null) {
            dialogStack = new ArrayList<>();
        }
        if (dialog == null) {
            return;
        }
        dialogsByName.remove(dialog.getClass().getName());
        dialogStack.remove(dialog);
    }

    public void addDialog(BaseDialogActivity dialog) {
        if (dialogsByName == null) {
            dialogsByName = new HashMap<>();
        }
        if (dialogStack == null) {
            dialogStack = new ArrayList<>();
        }
        if (dialog == null) {
            return;
        }
        dialogsByName.put(dialog.getClass().getName(), dialog);
        dialogStack.add(dialog);
    }

    public boolean hasDialogs() {
        return dialogsByName != null && dialogsByName.size() > 0;
    }

    public boolean isPending() {
        return pendingHide;
    }

    private void clearPending() {
        pendingHide = false;
    }

    public Activity getTopActivity(Activity currentTopActivity) {
        Activity activity = null;
        // Only this read takes the lock, not add or remove; any exception from the read is printed
        // and the caller's activity is returned instead.
        synchronized (this) {
            try {
                if (dialogStack != null && dialogStack.size() > 0) {
                    activity = dialogStack.get(dialogStack.size() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (activity != null) {
            return activity;
        }
        return currentTopActivity;
    }

    public void dismissCurrent() {
        try {
            // showPage does not assign currentPage, so only a page passed to setCurrentPage is
            // dismissed here.
            if (currentPage != null) {
                currentPage.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean runIfAbsent(Class clazz, Callback callback) {
        if (dialogsByName == null) {
            dialogsByName = new HashMap<>();
        }
        // clazz must not be null. Absence is judged by class name: while an X dialog is
        // registered, runIfAbsent(X.class, cb) returns false without calling cb, and a null
        // callback also gives false.
        String className = clazz.getName();
        boolean absent = dialogsByName.get(className) == null;
        if (absent && callback != null) {
            callback.onAbsent();
            return true;
        }
        return false;
    }

    public void hideAfter(long delay) {
        if (handler != null) {
            pendingHide = true;
            // Math.abs turns a delay of -500 into 500 ms. Each call schedules its own clear, so an
            // earlier, shorter call resets the flag even while a later, longer one is still meant
            // to be pending.
            handler.postDelayed(this::clearPending, Math.abs(delay));
        }
    }

    public void showPage(Activity activity, long delay) {
        // Anchored to the newest registered dialog when there is one, otherwise to the given
        // activity.
        LoadingDialog page = new LoadingDialog(getTopActivity(activity));
        page.setDelayMillis(delay);
        page.show();
    }

    public interface Callback {
        void onAbsent();
    }

}
