/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.NetworkClient;

final class WrapperLoaderErrorMapper {
    static Exception map(NetworkClient.Error error, String message) {
        return new Exception(message, error);
    }
}
