/*
 * Base for network ads loaded by placement id. onLoad copies adUnitId into context and the
 * listener into eventForwarder, then calls loadAd with the current activity. The network callbacks
 * map onto BaseAdLoader: ready sets the result, shown calls startLoad, clicked calls onFinish,
 * closed calls release, and completed passes on the reward.
 */
package unnamed;

import android.app.Activity;

/**
 * 按投放位 id（context）加载的网络广告：加载好的展示任务和展示事件交给加载器的流程
 */
public abstract class AdBase extends BaseAdLoader {
    protected String context;
    protected AdLifecycleListener eventForwarder;
    private boolean ready;

    protected abstract void loadAd(Activity activity);

    @Override
    protected boolean checkPreconditions() {
        return true;
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected void onLoad() {
        // These must be copied before loadAd, because subclasses read context inside it.
        context = adUnitId;
        eventForwarder = listener;
        loadAd(getActivity());
    }

    protected void onAdReady(AdShowTask<?> task) {
        ready = true;
        setResult((AdTaskBase<?>) task);
    }

    protected void onAdFailed(String message) {
        // After an ad has been delivered through onAdReady, failures go to handleError; before
        // that, they go to onFailure.
        if (ready) {
            handleError(message);
        } else {
            onFailure(message);
        }
    }

    protected void onAdShown() {
        startLoad();
    }

    protected void onAdClicked() {
        onFinish();
    }

    protected void onAdClosed() {
        release();
    }

    protected void onAdCompleted(ValueHolder reward) {
        onDataReady(reward);
    }
}
