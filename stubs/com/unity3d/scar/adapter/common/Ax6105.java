/* Stand-in for Unity Ads' SCAR adapter common types (an ad network), not served here: only the members this SDK calls. */
package com.unity3d.scar.adapter.common;

public class Ax6105 {
    private final String message;

    private Ax6105(String message) {
        this.message = message;
    }

    /** The ad was not loaded when it was to be shown. */
    public static Ax6105 Ax6105(Object meta) {
        return new Ax6105("ad not loaded: " + meta);
    }

    /** No query info was found for the ad. */
    public static Ax6105 fs7c5ui6(Object meta) {
        return new Ax6105("query info not found: " + meta);
    }

    public String getMessage() {
        return message;
    }
}
