package unnamed;

import com.unity3d.scar.adapter.common.DispatchGroup;

/**
 * Helper class to adapt the GMA SDK's callback with the library's callback.
 */
public class QueryInfoCallbackAdapter extends SignalCallback {

    public QueryInfoCallbackAdapter(
            AdQueryHolder adQueryHolder,
            DispatchGroup queryInfoListener) {
        super(adQueryHolder, queryInfoListener);
    }
}
