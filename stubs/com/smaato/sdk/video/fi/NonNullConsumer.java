/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
