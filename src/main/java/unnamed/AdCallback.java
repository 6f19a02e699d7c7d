/*
 * Runs a waterfall of loaders one at a time. start queues them and loads the first. Each loader
 * reports its end through onFlowEnd, and then, on the main thread, the next loader runs unless
 * that loader filled an ad. When the list runs out, the request's load listener gets
 * onAdFailedToLoad.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一次广告请求：按顺序运行加载器，直到有一个加载到；全部失败时报告一次
 */
public class AdCallback {
    private final AdRequestConfig request;
    private final List<BaseAdLoader> loaders = new ArrayList<>();
    private final Set<BaseAdLoader> ended = new HashSet<>();
    private int next;

    public AdCallback(AdRequestConfig request) {
        this.request = request;
    }

    public void start(List<BaseAdLoader> waterfall) {
        loaders.addAll(waterfall);
        // An empty waterfall goes straight to the failure report.
        loadNext();
    }

    private void loadNext() {
        if (next < loaders.size()) {
            // next advances before load, so a loader that ends synchronously moves the waterfall
            // on to the following one.
            loaders.get(next++).setRequest(request).setCallback(this).load();
            return;
        }
        AdLifecycleListener listener = request.getLoadListener();
        if (listener != null) {
            listener.onAdFailedToLoad(AdEvent.of(request.getPlacementId()));
        }
    }

    /**
     * 一个加载器的流程结束（加载到、失败或超时），每个加载器只算一次
     */
    public void onFlowEnd(BaseAdLoader loader) {
        // If a loader reports its end a second time, the report is ignored.
        if (!ended.add(loader)) {
            return;
        }
        MainThreadPoster.post(() -> {
            // A loader counts as filled when its session holds ad data; a missing session or empty
            // session advances the waterfall.
            if (loader.session == null || loader.session.getAdData() == null) {
                loadNext();
            }
        });
    }
}
