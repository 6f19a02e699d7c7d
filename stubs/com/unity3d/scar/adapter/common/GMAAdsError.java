/* Stand-in for Unity Ads' SCAR adapter common types (an ad network), not served here: only the members this SDK calls. */
package com.unity3d.scar.adapter.common;

public class GMAAdsError {
    private final String message;

    private GMAAdsError(String message) {
        this.message = message;
    }

    /** The ad was not loaded when it was to be shown. */
    public static GMAAdsError AdNotLoadedError(Object meta) {
        return new GMAAdsError("ad not loaded: " + meta);
    }

    /** No query info was found for the ad. */
    public static GMAAdsError QueryNotFoundError(Object meta) {
        return new GMAAdsError("query info not found: " + meta);
    }

    public String getMessage() {
        return message;
    }
}
