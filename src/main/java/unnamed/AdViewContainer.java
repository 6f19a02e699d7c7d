/*
 * Places a loaded native ad's view on screen. It first pulls that view out of any current parent,
 * then adds it centred and wrap-sized to adView when that is set, or otherwise clears parentView
 * and adds it there.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdemex.droid.ads.AdsStrings;

public class AdViewContainer extends NativeAdViewHolder<AdSlot, AdViewHolder> {
    @Override
    public void renderAdLayout(){
        Log.e(AdsStrings.getString(""), AdsStrings.getString("") + ad.adFormat.getName());
        // A view can have only one parent, so the addView calls below would throw if the ad view
        // were still attached elsewhere.
        detachFromParent();
        if(adView!=null) {
            try {
                adView.removeAllViews();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                adView.addView(nativeAd.adView, params);
            } catch (Exception e) {
                DebugLogger.logError(AdsStrings.getString(""), AdsStrings.getString("") + e.getMessage());
            }
        }else {
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                parentView.removeAllViews();
                parentView.addView(nativeAd.adView, params);
            } catch (Exception e) {
                DebugLogger.logError(AdsStrings.getString(""), AdsStrings.getString("") + e.getMessage());
            }

        }
    }
    
    /**
     * Removes nativeAd.adView from whatever parent holds it. Any exception, such as from a null
     * ad, is swallowed so rendering still goes ahead.
     */
    private void detachFromParent() {
        try {
            ViewGroup parent = ((ViewGroup)nativeAd.adView.getParent());
            if(parent!=null){
                parent.removeView(nativeAd.adView);
            }
        } catch (Exception e) {

        }
    }
}
