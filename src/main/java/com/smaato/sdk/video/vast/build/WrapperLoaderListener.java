/*
 * Turns a wrapper-loading task's callbacks into one consumer call: a failed load is logged and
 * becomes an error ParseResult tagged "Wrapper", while a success passes its ParseResult through.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

final class WrapperLoaderListener implements Task.Listener {
    private final WrapperLoader loader;
    private final NonNullConsumer consumer;
    private final Wrapper wrapper;
    private final Logger logger;

    WrapperLoaderListener(WrapperLoader loader,
                          NonNullConsumer consumer,
                          Wrapper wrapper,
                          Logger logger) {
        this.loader = loader;
        this.consumer = consumer;
        this.wrapper = wrapper;
        this.logger = logger;
    }

    @Override
    public final void onFailure(@NonNull Task task, @NonNull Object error) {
        // Assumes failures arrive as NetworkClient.Error; any other type throws ClassCastException
        // before the consumer is called.
        final NetworkClient.Error throwable = (NetworkClient.Error) error;
        // Includes the wrapper's ad tag URI so the log shows which wrapper failed.
        final String errorMsg = String.format("Failed to load Vast url: %s due to error: %s", wrapper.vastAdTagUri, throwable);
        logger.error(LogDomain.VAST, errorMsg);
        // The consumer receives a mapped error result rather than an exception.
        consumer.accept(ParseResult.error("Wrapper", WrapperLoaderErrorMapper.map(throwable, errorMsg)));
    }

    @Override
    public final void onSuccess(@NonNull Task task, @NonNull Object result) {
        // Successful results are forwarded unchanged.
        final ParseResult parseResult = (ParseResult) result;
        consumer.accept(parseResult);
    }
}
