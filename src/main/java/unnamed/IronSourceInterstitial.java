/*
 * Loads and shows IronSource demand-only interstitials. onLoad initializes the SDK once and
 * requests the ad unit. The ready callback wraps the instance id in a task styled ironsource_full
 * and hands it over as the result. Opening the ad starts the next load; closing releases it;
 * clicks finish the cycle; and load or show failures go to separate error paths.
 */
package unnamed;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ixdemex.droid.style.Style;

/**
 * IronSource 插屏（ironsource_full），demand-only
 */
public class IronSourceInterstitial extends IronSourceAdapter implements ISDemandOnlyInterstitialListener {
    @Override
    protected void prepare() {
    }

    @Override
    protected void onLoad() {
        // Guards SDK setup so it runs only on the first load.
        if (!initialized) {
            initialized = true;
            initSdk(getActivity());
        }
        // IronSource holds a single global listener, so it is set again on each load to point
        // events at this object.
        IronSource.setISDemandOnlyInterstitialListener(this);
        IronSource.loadISDemandOnlyInterstitial(getActivity(), adUnitId);
    }

    @Override
    public void onInterstitialAdReady(String instanceId) {
        // The instance id becomes the task's adData, and show() later displays the ad by that same
        // id.
        AdTaskBase<String> task = new AdTaskBase<String>(instanceId) {
            @Override
            public void show() {
                IronSource.showISDemandOnlyInterstitial(adData);
            }
        };
        task.setStyle(Style.ironsource_full);
        setResult(task);
    }

    @Override
    public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
        onFailure(error.getErrorMessage());
    }

    @Override
    public void onInterstitialAdOpened(String instanceId) {
        // Starts the next load as soon as this ad opens, so a new ad can be ready once it closes.
        startLoad();
    }

    @Override
    public void onInterstitialAdClosed(String instanceId) {
        release();
    }

    @Override
    public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
        // Failures while showing take the handleError path, separate from the load-failure path.
        handleError(error.getErrorMessage());
    }

    @Override
    public void onInterstitialAdClicked(String instanceId) {
        onFinish();
    }
}
