/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the CallingStateMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.util.CallingStateChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallingStateMiddleware_Factory<S> implements Factory<CallingStateMiddleware<S>> {
    private final Provider<CallingStateChecker> callingStateCheckerProvider;

    public CallingStateMiddleware_Factory(Provider<CallingStateChecker> callingStateCheckerProvider) {
        this.callingStateCheckerProvider = callingStateCheckerProvider;
    }

    public static <S> CallingStateMiddleware_Factory<S> create(Provider<CallingStateChecker> callingStateCheckerProvider) {
        return new CallingStateMiddleware_Factory<>(callingStateCheckerProvider);
    }

    @Override
    public CallingStateMiddleware<S> get() {
        return new CallingStateMiddleware<>(callingStateCheckerProvider.get());
    }
}
