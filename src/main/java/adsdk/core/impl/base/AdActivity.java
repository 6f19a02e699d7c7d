/*
 * Full-screen activity that configures an ad layout from its launch intent extras and then shows
 * it. The layout's container, config and material types must be filled before setupAdView runs,
 * and the layout is released in onDestroy.
 */
package adsdk.core.impl.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import adsdk.core.impl.model.config.AdConfig;
import adsdk.core.impl.model.config.AdMaterialType;
import unnamed.PanguAdLayout;

/**
 * 全屏广告页：按启动时给的素材类型和模板类型布局
 */
public class AdActivity extends Activity {
    public static final String EXTRA_MATERIAL = "material";
    public static final String EXTRA_TEMPLATE = "template_type";
    public static final String EXTRA_BANNER = "banner";

    public PanguAdLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new PanguAdLayout(this) {
        };
        layout.container = new RelativeLayout(this);
        layout.config = new AdConfig();
        layout.config.templateType = getIntent().getIntExtra(EXTRA_TEMPLATE, 0);
        int material = getIntent().getIntExtra(EXTRA_MATERIAL, 0);
        // Material 0 allows every type; otherwise it is a 1-based index, so 2 gives values()[1],
        // which is MEDIA, and any value outside 0 to 3 throws.
        layout.adTypes = material == 0 ? AdMaterialType.values() : new AdMaterialType[]{AdMaterialType.values()[material - 1]};
        layout.setupAdView(getIntent().getBooleanExtra(EXTRA_BANNER, false));
        layout.addOverlay();
        layout.addInfoButton();
        setContentView(layout.container);
        layout.onLayoutReady();
    }

    @Override
    protected void onDestroy() {
        // Release runs before super.onDestroy, while the activity is still intact.
        layout.onLayoutReleased();
        super.onDestroy();
    }
}
