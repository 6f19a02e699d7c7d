/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.core.network;

public interface NetworkClient {
    class Error extends Exception {
        public Error(String message) {
            super(message);
        }
    }
}
