/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.video.vast.build;

public class WrapperLoader {
}
