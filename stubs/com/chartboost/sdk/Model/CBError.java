/* Stand-in for the Chartboost SDK (an ad network), not served here. */
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND, INTERNAL
    }
}
