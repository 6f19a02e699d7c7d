/*
 * Stand-in for AppLovin MAX's banner view (an ad network), not served here: a load with a non-empty unit id
 * answers loaded then displayed on the main looper, an empty one "load failed"; a click on the view answers clicked.
 * It shows a plain placeholder: a solid bar of banner height (50 dp, at least 320 dp wide) with its unit id as text.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
        setBackgroundColor(Color.rgb(0x1E, 0x4F, 0x9C));
        TextView label = new TextView(activity);
        label.setText(adUnitId);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(new MaxAd(adUnitId));
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no fill"));
                return;
            }
            listener.onAdLoaded(new MaxAd(adUnitId));
            listener.onAdDisplayed(new MaxAd(adUnitId));
        });
    }

    /**
     * The body is empty because this view never reloads, while AppLovin's MaxAdView stops its
     * periodic refresh here.
     */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
