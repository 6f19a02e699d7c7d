/* Stand-in for AnyThink / TopOn (an ad network), not served here: only the members this SDK calls. */
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
