/*
 * Base ad view that owns a FrameLayout created per instance, which subclasses expose through
 * getParentView so it can be added to a layout.
 */
package adsdk.core.impl.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 显示广告内容的视图
 */
public class AdContentView {
    private final View parentView;

    public AdContentView(Context context) {
        parentView = new FrameLayout(context);
    }

    public View getParentView() {
        return parentView;
    }
}
