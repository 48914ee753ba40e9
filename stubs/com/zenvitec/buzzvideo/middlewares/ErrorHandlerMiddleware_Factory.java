/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the ErrorHandlerMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorHandlerMiddleware_Factory<S> implements Factory<ErrorHandlerMiddleware<S>> {
    private final Provider<Context> contextProvider;

    public ErrorHandlerMiddleware_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static <S> ErrorHandlerMiddleware_Factory<S> create(Provider<Context> contextProvider) {
        return new ErrorHandlerMiddleware_Factory<>(contextProvider);
    }

    @Override
    public ErrorHandlerMiddleware<S> get() {
        return new ErrorHandlerMiddleware<>(contextProvider.get());
    }
}
