/* Stand-in for AppLovin MAX (an ad network), not served here: only the members this SDK calls. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
