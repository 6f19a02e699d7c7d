package unnamed;

import android.content.Context;

/**
 * Issues a request, passing option and value arrays and a callback.
 */
public interface TaskRequester {
    void request(Context context, String[] options, String[] values, SignalCollectionListener callback);
}
