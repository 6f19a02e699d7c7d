/*
 * Checks WrapperLoaderListener's two outcomes. A parsed result goes on to the consumer as the same
 * object. A network failure becomes an error ParseResult from source "Wrapper" that wraps the
 * failure as its cause, and it writes a log line naming the wrapper's URL.
 */
package com.smaato.sdk.video.vast.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WrapperLoaderListenerTest {
    @Test
    public void resultsPassOnAndFailuresBecomeErrorResults() {
        List<ParseResult> results = new ArrayList<>();
        List<String> logged = new ArrayList<>();
        WrapperLoaderListener listener = new WrapperLoaderListener(new WrapperLoader(),
                value -> results.add((ParseResult) value), new Wrapper("https://ads.example/vast.xml"),
                (domain, message, args) -> logged.add(domain + " " + message));

        ParseResult parsed = new ParseResult("vast");
        listener.onSuccess(null, parsed);
        assertSame(parsed, results.get(0));

        NetworkClient.Error error = new NetworkClient.Error("timeout");
        listener.onFailure(null, error);
        // The second result is a new object built by onFailure, not the error itself.
        ParseResult failed = results.get(1);
        assertEquals("Wrapper", failed.errorSource);
        assertSame(error, failed.error.getCause());
        assertTrue(logged.get(0).startsWith("VAST Failed to load Vast url: https://ads.example/vast.xml"));
    }
}
