/* Stand-in for AnyThink / TopOn (an ad network), not served here: only the members this SDK calls. */
package com.anythink.core.api;

public class ATAdInfo {
}
