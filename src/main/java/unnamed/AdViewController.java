/*
 * Renders an ad of type W into a ViewGroup, using a layout resource.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 把广告渲染进容器
 */
public interface AdViewController<W> {
    void onAdShown();

    void bindAd(W ad);

    void setContainer(ViewGroup container, int layoutRes);

    void destroy();
}
