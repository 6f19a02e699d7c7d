/*
 * Builds the view tree for a full-screen or banner ad inside an activity's container. setupAdView
 * chooses the content view type from the banner flag, the allowed material types and the config's
 * template type, then inserts it behind the other children, invisible. addOverlay and
 * addInfoButton stack a black click-absorbing cover and a 20dp corner button on top. container
 * must be set before any of these, adTypes too for non-banner ads, and config whenever a template
 * view or the template-type switch is reached.
 */
package unnamed;

import adsdk.core.impl.base.AdActivity;
import adsdk.core.impl.model.config.AdConfig;
import adsdk.core.impl.model.config.AdMaterialType;
import adsdk.core.impl.view.AdContentView;
import adsdk.core.impl.view.AdSource;
import adsdk.core.impl.view.AdStyle;
import adsdk.core.impl.view.MediaAdView;
import adsdk.core.impl.view.StaticAdView;
import adsdk.core.impl.view.TemplateAdView;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.pangu.android.R;

public abstract class PanguAdLayout {

    public AdStyle adStyle;
    public RelativeLayout container;
    public AdMaterialType[] adTypes;
    public AdActivity activity;
    public AppCompatImageView infoButton;
    public View overlay;
    public AdConfig config;
    public AdSource adSource;
    public AdContentView adView;

    public PanguAdLayout(AdActivity activity) {
        this.activity = activity;
    }

    public void setupAdView(boolean bannerAd) {
        if (bannerAd) {
            adView = new TemplateAdView(activity,config);
        }else{
            // A single allowed type decides directly: static or media get their own view, any
            // other type gets the template view.
            if (adTypes.length == 1) {
                if (adTypes[0].value == AdMaterialType.STATIC.value) {
                    adView = new StaticAdView(activity.getApplicationContext());
                } else if (adTypes[0].value == AdMaterialType.MEDIA.value) {
                    adView = new MediaAdView(activity.getApplicationContext());
                }else{
                    adView = new TemplateAdView(activity,config);
                }
            } else {
                // With zero or several allowed types the template type chooses: 13 gives a media
                // view, while 3 and every other value give a template view.
                switch (config.templateType) {
                    case 3:
                        adView = new TemplateAdView(activity,config);
                        break;
                    case 13:
                        adView = new MediaAdView(activity.getApplicationContext());
                        break;
                    default:
                        adView = new TemplateAdView(activity,config);
                        break;
                }
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the ad beneath any overlay or button added later; it is left invisible
        // here.
        adView.getParentView().setLayoutParams(params);
        container.addView(adView.getParentView(), 0);
        adView.getParentView().setVisibility(View.INVISIBLE);
    }

    public final void addOverlay() {
        overlay = new View(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Opaque black at full size, added on top of the children already in the container.
        overlay.setBackgroundColor(0xff000000);
        overlay.setLayoutParams(params);
        // swallow clicks so they don't reach the views underneath
        overlay.setOnClickListener(view -> {

        });
        container.addView(overlay);
    }

    public void onLayoutReady() {
    }

    public void onLayoutReleased() {
    }

    public final void addInfoButton() {
        infoButton = new AppCompatImageView(activity );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        // Pinned to the top-right corner, 10dp in from the top and right edges.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(10.0F), 0);
        infoButton.setLayoutParams(params);
        infoButton.setImageResource(R.mipmap.pangu_ad_btn_info);
        // The empty listener makes the button clickable without any action.
        infoButton.setOnClickListener(view -> {});
        container.addView(infoButton);
    }
}
