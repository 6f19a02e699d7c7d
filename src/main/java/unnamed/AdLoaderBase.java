/*
 * Base for SCAR ad loaders whose result goes into adObject. It records the load listener and then
 * hands the request to the subclass's doLoad.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * 加载到 adObject 的 SCAR 广告
 */
public abstract class AdLoaderBase<T> extends ScarAdLoader {
    protected T adObject;
    protected Object loadCallback;
    protected LoadListener scarLoadListener;

    public AdLoaderBase(Context context, AdUnitConfig adConfig, AdQueryHolder queryInfo,
                        com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
    }

    @Override
    protected void loadAdRequest(LoadListener loadCallback, AdRequest adRequest) {
        // Stored before doLoad, so that subclass callbacks fired later can reach the listener.
        scarLoadListener = loadCallback;
        doLoad(adRequest, loadCallback);
    }

    protected abstract void doLoad(AdRequest adRequest, LoadListener loadCallback);
}
