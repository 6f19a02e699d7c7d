/* Stand-in for Unity Ads' SCAR adapter common types (an ad network), not served here: only the members this SDK calls. */
package com.unity3d.scar.adapter.common;

/** Unity Ads' listener for a SCAR rewarded ad's show events. */
public interface IScarRewardedAdListenerWrapper {
    void onUserEarnedReward();
}
