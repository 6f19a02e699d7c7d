/*
 * Base for ads that need an activity, such as splash ads. loadAd copies the placement id from
 * context and then runs showSplash. The ready, failure and dismissal callbacks feed the loader
 * flow.
 */
package unnamed;

import android.app.Activity;

/**
 * 需要Activity的广告（开屏）：投放位的加载器，加载、展示和关闭交给加载器的流程
 */
public abstract class AdActivityBase extends AdBase {
    protected String placementId;

    protected abstract void showSplash();

    @Override
    protected void loadAd(Activity activity) {
        placementId = context;
        showSplash();
    }

    protected Activity getCurrentActivity() {
        return ManagerRegistry.getActivityTracker().current.activity;
    }

    /**
     * This overload takes AdTaskBase, not AdBase's AdShowTask, so AdBase's ready flag stays false
     * and later failures still go through onFailure.
     */
    protected void onAdReady(AdTaskBase<?> task) {
        setResult(task);
    }

    protected void onLoadFailed(String message) {
        onFailure(message);
    }

    /**
     * Dismissal releases the loader through AdBase.onAdClosed.
     */
    protected void onAdDismissed() {
        onAdClosed();
    }
}
