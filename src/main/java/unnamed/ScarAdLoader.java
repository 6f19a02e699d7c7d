/*
 * Abstract base for loaders that build a Google Mobile Ads request from query info and an ad
 * string. loadAd reports a query-not-found error through errorHandler when no query source is set.
 * Otherwise it wraps the source's query info and adConfig's ad string in an AdInfo, builds an
 * AdRequest from it, and passes that request with the caller's callback to the subclass's
 * loadAdRequest.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public abstract class ScarAdLoader implements LoadableAd {
    protected Context context;

    protected AdMetadata adConfig;
    protected QueryInfoSource loadListener;
    protected com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler;

    public ScarAdLoader(
            Context context,
            AdMetadata adConfig,
            QueryInfoSource loadListener,
            com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.loadListener = loadListener;
        this.errorHandler = errorHandler;
    }

    /**
     * Loads an ad with the query info from {@code loadListener}, or reports an error
     * when there is none.
     */
    public void loadAd(LoadListener loadCallback) {
        // With no query source, the error goes only to errorHandler; loadCallback is not called
        // and loadAdRequest is skipped.
        if (loadListener == null) {
            errorHandler.handleError(
                    com.unity3d.scar.adapter.common.GMAAdsError.QueryNotFoundError(adConfig));
            return;
        }

        // The query info comes from the source at load time, so each call reads it afresh.
        AdInfo adInfo = new AdInfo(loadListener.getQueryInfo(), adConfig.getAdString());

        AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

        loadAdRequest(loadCallback, adRequest);
    }

    /**
     * Loads an ad for the given {@link AdRequest}.
     */
    protected abstract void loadAdRequest(LoadListener loadCallback, AdRequest adRequest);
}
