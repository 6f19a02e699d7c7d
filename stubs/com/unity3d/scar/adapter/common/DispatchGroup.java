/* Stand-in for Unity Ads' SCAR adapter common types (an ad network), not served here: only the members this SDK calls. */
package com.unity3d.scar.adapter.common;

/** The task counter under its plain name. */
public class DispatchGroup extends fs7c5ui6 {
    public void notify(Runnable runnable) {
        fs7c5ui6(runnable);
    }
}
