package unnamed;

import android.app.Activity;

import com.calnevia.android.FissionManager;
import com.calnevia.android.FissionViewListener;

public class AdManager2 {
    private AdManager2() {}
    private static volatile AdManager2 instance;
    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }
    public void init(Activity activity) {
        if (activity == null) {
            return;
        }
        FissionManager.getInstance().attachActivity(activity);
        showAd();
    }
    public void setOrientation(int orientation) {
        FissionManager.getInstance().setMode(orientation);
    }
    public void showAd() {
        FissionManager.getInstance().scheduleRefresh(true);
    }
    public void setListener(FissionViewListener listener) {
        FissionManager.getInstance().addListener(listener);
    }
    public void trackValue(String adType, double p1, int p2) {
        BalanceManager.getInstance().configure(adType, p1, p2);
    }
    public void setMuted(boolean enabled) {
        FissionManager.getInstance().setEnabled(enabled);
    }
    public void destroy() {
        FissionManager.getInstance().onDestroy();
    }
}
