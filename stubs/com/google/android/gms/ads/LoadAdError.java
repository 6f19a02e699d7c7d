/* Stand-in for Google Mobile Ads (an ad network), not served here: only the members this SDK calls. */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
