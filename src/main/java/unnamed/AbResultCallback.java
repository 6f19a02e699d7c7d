/*
 * Passes an A/B test result on to a listener, but only when the result's index equals the integer
 * AbTestManager held for the key when the callback was created.
 */
package unnamed;

import com.applovin.impl.sdk.c0Z449Nj;
import com.ixdemex.android.experiment.AbTestManager;

public class AbResultCallback implements ResultCallback
{

    private AbTestListener listener;
    private int index;
    private String key;

    private AbResultCallback(AbTestListener listener, String key)
    {
        this.listener = listener;
        this.key = key;
        // This value is read once, at construction, so later changes to the key's value do not
        // change which result index is accepted.
        this.index = AbTestManager.getInstance().getIntValue(key);
    }

    public static AbResultCallback create(AbTestListener listener, String key)
    {
        return new AbResultCallback(listener, key);
    }

    @Override
    public void onResult(int i, boolean success)
    {
        DebugLogger.logDebug
        (
            c0Z449Nj.c0Z449Nj(""),
            c0Z449Nj.c0Z449Nj("") + key + c0Z449Nj.c0Z449Nj("") + success
        );

        if (index == i && listener != null)
            listener.OnAbSuccess(key, success);
    }
}
