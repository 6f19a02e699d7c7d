/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.video.vast.model;

public class Wrapper {
    public final String vastAdTagUri;

    public Wrapper(String vastAdTagUri) {
        this.vastAdTagUri = vastAdTagUri;
    }
}
