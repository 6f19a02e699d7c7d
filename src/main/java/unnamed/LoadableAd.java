/*
 * An ad that loads with a result callback and is then shown in an activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 可加载、可展示的 SCAR 广告
 */
public interface LoadableAd {
    void loadAd(LoadListener loadCallback);

    void show(Activity activity);
}
