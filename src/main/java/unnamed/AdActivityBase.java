package unnamed;

import android.app.Activity;

/**
 * 需要Activity的广告（开屏）：加载、展示和关闭的回调交给投放位的监听
 */
public abstract class AdActivityBase {
    protected String placementId;
    private AdEventListener2 listener;

    public void setListener(AdEventListener2 listener) {
        this.listener = listener;
    }

    protected abstract void showSplash();

    protected Activity getCurrentActivity() {
        return ManagerRegistry.getActivityTracker().current.activity;
    }

    protected void onAdReady(AdTaskBase<?> task) {
        task.show();
    }

    protected void onLoadFailed(String message) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdEvent.of(message));
        }
    }

    protected void onAdShown() {
        if (listener != null) {
            listener.onAdShown(null);
        }
    }

    protected void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(null);
        }
    }

    protected void onAdDismissed() {
        if (listener != null) {
            listener.onAdClosed(null);
        }
    }
}
