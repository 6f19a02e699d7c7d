/*
 * WebView for one ad id. It enables JavaScript and exposes a MraidBridge to page scripts under the
 * name mraid, with this view registered as the bridge's listener.
 */
package sdk.ads.internal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import unnamed.MraidBridge;

/**
 * 显示MRAID广告的网页视图，向页面提供mraid对象
 */
public class MraidAdView extends WebView implements MraidBridge.MraidListener {
    public final Ad ad;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public MraidAdView(Context context, String adId) {
        super(context);
        ad = new Ad(adId);
        MraidBridge bridge = new MraidBridge();
        bridge.listener = this;
        getSettings().setJavaScriptEnabled(true);
        // Injected objects become visible only to pages loaded after this call, so this must
        // happen before any ad content is loaded.
        addJavascriptInterface(bridge, "mraid");
    }

    public static class Ad {
        public final String adId;

        Ad(String adId) {
            this.adId = adId;
        }
    }
}
