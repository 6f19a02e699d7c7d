/*
 * Holds a UnityAdHandle together with what UnityAds.show needs: the activity, the placement id and
 * the show listener.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class UnityShowAdapter  extends AdHolder<UnityAdHandle> {
    private IUnityAdsShowListener showListener;
    private Activity activity;
    private String placementId;

    public UnityShowAdapter(Activity activity, String placementId, UnityAdHandle unityAd, IUnityAdsShowListener showListener) {
        super(unityAd);
        this.activity = activity;
        this.placementId = placementId;
        this.showListener = showListener;
    }

    @Override
    public void onLoaded() {
        // The handle is notified before the base class's onLoaded runs, and a null handle is
        // skipped.
        if (adObject!=null){
            adObject.notifyLoaded();
        }
        super.onLoaded();
    }

    @Override
    public void showAd() {
        // Shows with fresh default options and does not check whether anything has loaded.
        UnityAds.show(activity,placementId, new UnityAdsShowOptions(), showListener);
    }
}
