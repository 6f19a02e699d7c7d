/* Stand-in for AppLovin MAX (an ad network), not served here: only the members this SDK calls. */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
