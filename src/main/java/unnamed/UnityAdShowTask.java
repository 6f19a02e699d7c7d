/*
 * Holds the activity, placement id and listener needed to show a Unity Ads placement. show() calls
 * UnityAds.show with default options, so the outcome arrives only through the listener.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class UnityAdShowTask extends AdTaskBase<AdParams> {
    private Activity activity;
    private String placementId;
    private IUnityAdsShowListener showListener;

    public UnityAdShowTask(Activity activity, String placementId, AdParams adParams, IUnityAdsShowListener listener) {
        super(adParams);
        this.activity = activity;
        this.placementId = placementId;
        this.showListener = listener;
    }

    @Override
    public void release() {
        // If ad params are present, prepare is called on them before the base release runs.
        AdParams params = adParams;
        if(params != null){
            params.prepare();
        }
        super.release();
    }

    @Override
    public void show() {
        UnityAds.show(activity, placementId, new UnityAdsShowOptions(), showListener);
    }
}
