/*
 * Loads Pangle full-screen video ads once the SDK is ready. A loaded ad gets this object as its
 * interaction listener and is wrapped in a holder, along with the current activity and the
 * pangle_full style, before being handed over as the result. Showing the ad starts the next load,
 * a bar click finishes the cycle, and closing it releases the ad.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ixdemex.droid.style.Style;

/**
 * Pangle 全屏视频（pangle_full）
 */
public class PangleFullscreenAd extends PangleAdBase implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    @Override
    protected void onSdkReady() {
        // The ad unit id is used as the code id in the request slot.
        TTAdSdk.getAdManager().createAdNative(getContext())
                .loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(adUnitId).build(), this);
    }

    @Override
    public void onError(int code, String message) {
        // Only the message reaches the failure path; the error code is dropped.
        onFailure(message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Set before the holder is published, so show, click and close events reach this object.
        ad.setFullScreenVideoAdInteractionListener(this);
        FullScreenVideoAdHolder holder = new FullScreenVideoAdHolder(ad);
        holder.setAd(ad);
        holder.setActivity(getActivity());
        holder.setStyle(Style.pangle_full);
        setResult(holder);
    }

    @Override
    public void onAdShow() {
        // Loading the next ad starts as soon as this one is shown.
        startLoad();
    }

    @Override
    public void onAdVideoBarClick() {
        onFinish();
    }

    @Override
    public void onAdClose() {
        release();
    }
}
