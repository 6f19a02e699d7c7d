package unnamed;

import com.unity3d.scar.adapter.common.fs7c5ui6;

/**
 * Helper class to adapt the GMA SDK's callback with the library's callback.
 */
public class QueryInfoCallbackAdapter extends SignalCallback {

    public QueryInfoCallbackAdapter(
            AdQueryHolder adQueryHolder,
            fs7c5ui6 queryInfoListener) {
        super(adQueryHolder, queryInfoListener);
    }
}
