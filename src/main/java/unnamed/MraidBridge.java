/*
 * Exposes methods to JavaScript in a WebView and answers MRAID queries from the view state and
 * viewable flag held in public fields. Several calls return fixed values or do nothing. open logs
 * the URL and, when the listener holds an ad, records a click for that ad through the event
 * tracker.
 */
package unnamed;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import sdk.ads.internal.request.SdkServices;
import sdk.ads.internal.track.DefaultEventTracker;
import sdk.ads.internal.track.EventTracker;
import sdk.ads.internal.track.SdkLogger;
import sdk.ads.internal.view.MraidAdView;

/**
 * Js bridge class.
 */
public class MraidBridge {

    /**
     * This interface has no methods, and open casts any listener to MraidAdView before using it.
     */
    public interface MraidListener {

    }
    
    /**
     * These fields are read again on every JavaScript call, so changing them from Java changes
     * what the page sees next.
     */
    public ViewState viewState = ViewState.DEFAULT;
    public boolean viewable = true;
    /**
     * When this is null, open only logs the URL.
     */
    public MraidListener listener;

    @JavascriptInterface
    public String getVersion() {
        return "2.0";
    }

    @JavascriptInterface
    public String getState() {
        return viewState.value;
    }

    @JavascriptInterface
    @Deprecated
    public boolean isViewable() {
        return viewable;
    }

    @JavascriptInterface
    public String stateChange() {
        return viewState.value;
    }

    @JavascriptInterface
    public int sizeChange() {
        return 100;
    }

    @JavascriptInterface
    @Deprecated
    public boolean viewableChange() {
        return viewable;
    }

    @JavascriptInterface 
    public boolean exposureChange() {
        return viewable;
    }

    @JavascriptInterface 
    public boolean ready() {
        // The bridge reports ready whenever the current state's value is not LOADING's value.
        return viewState.value !=  ViewState.LOADING.value;
    }

    @JavascriptInterface
    @Deprecated
    public boolean useCustomeClose() {
        return false;
    }

    @JavascriptInterface 
    public void expand() {

    }

    @JavascriptInterface
    public void close() {
        SdkLogger.DEFAULT.log("MraidImpl close");

    }

    @JavascriptInterface   
    public void open(String url) {
        SdkLogger.DEFAULT.log("MraidImpl open:" + url);
        // A local copy keeps the null check and the cast on the same reference, even if the field
        // is reassigned meanwhile.
        MraidListener listener = this.listener;
        if (listener != null) {
            // A listener of any other type causes a ClassCastException here, and that exception
            // reaches the JavaScript call.
            MraidAdView bridge = ((MraidAdView) listener);
            if (bridge.ad != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("click_form", 4);
                // The tracker is cast to DefaultEventTracker, so another tracker implementation
                // makes this call throw.
                EventTracker analytics = SdkServices.getEventTracker();
                ((DefaultEventTracker) analytics).trackClick(bridge.ad.adId, bundle);
            }
        }
    }

    @JavascriptInterface 
    public boolean support(String str) {
        return false;
    }

    @JavascriptInterface
    public void addEventListener(String type, String listener) {

    }

    @JavascriptInterface
    public void removeEventListener(String type, Object listener) {

    }

    @JavascriptInterface
    public void unload() {

    }
}
