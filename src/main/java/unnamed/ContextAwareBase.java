/*
 * Base module giving subclasses a no-op onAttach hook that receives a Glide RequestManager, and an
 * isEnabled check that defaults to true.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class ContextAwareBase extends BaseModule {
    public void onAttach(@NonNull Context context, @NonNull com.bumptech.glide.RequestManager requestManager) {

    }

    public boolean isEnabled() {
        return true;
    }
}
