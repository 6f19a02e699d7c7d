package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * 加载到 adObject 的 SCAR 广告
 */
public abstract class AdLoaderBase<T> extends ScarAdLoader {
    protected T adObject;
    protected Object loadCallback;
    protected LoadListener loadListener2;

    public AdLoaderBase(Context context, AdUnitConfig adConfig, AdQueryHolder queryInfo,
                        com.unity3d.scar.adapter.common.Q431m errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
    }

    @Override
    protected void loadAdRequest(LoadListener loadCallback, AdRequest adRequest) {
        loadListener2 = loadCallback;
        doLoad(adRequest, loadCallback);
    }

    protected abstract void doLoad(AdRequest adRequest, LoadListener loadCallback);
}
