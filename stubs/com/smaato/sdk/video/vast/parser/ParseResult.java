/* Stand-in for the Smaato SDK (an ad network), not served here: only the members this SDK calls. */
package com.smaato.sdk.video.vast.parser;

public class ParseResult {
    public final Object value;
    public final String errorSource;
    public final Exception error;

    public ParseResult(Object value) {
        this(value, null, null);
    }

    private ParseResult(Object value, String errorSource, Exception error) {
        this.value = value;
        this.errorSource = errorSource;
        this.error = error;
    }

    public static ParseResult error(String source, Exception error) {
        return new ParseResult(null, source, error);
    }
}
