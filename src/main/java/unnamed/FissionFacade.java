/*
 * Thin singleton that forwards activity attach, mode, refresh, listener, enable and destroy calls
 * to FissionManager, and currency settings to BalanceManager.
 */
package unnamed;

import android.app.Activity;

import com.calnevia.android.FissionManager;
import com.calnevia.android.FissionViewListener;

public class FissionFacade {
    private FissionFacade() {}
    private static volatile FissionFacade instance;
    public static FissionFacade getInstance() {
        // Double-checked locking on the volatile field creates the instance once across threads.
        if (instance == null) {
            synchronized (FissionFacade.class) {
                if (instance == null) {
                    instance = new FissionFacade();
                }
            }
        }
        return instance;
    }
    public void init(Activity activity) {
        // A null activity is ignored and no refresh is scheduled.
        if (activity == null) {
            return;
        }
        FissionManager.getInstance().attachActivity(activity);
        // init always schedules a refresh right after attaching the activity.
        refresh();
    }
    public void showFissionInfo(int type) {
        FissionManager.getInstance().setMode(type);
    }
    public void refresh() {
        // Passes true to scheduleRefresh; FissionManager decides what that flag means.
        FissionManager.getInstance().scheduleRefresh(true);
    }
    public void setListener(FissionViewListener listener) {
        FissionManager.getInstance().addListener(listener);
    }
    public void configureCurrency(String currencyText, double rate, int level) {
        // Currency text, rate and level go to BalanceManager, not FissionManager.
        BalanceManager.getInstance().configure(currencyText, rate, level);
    }
    public void setEnabled(boolean enabled) {
        FissionManager.getInstance().setEnabled(enabled);
    }
    public void destroy() {
        FissionManager.getInstance().onDestroy();
    }
}
