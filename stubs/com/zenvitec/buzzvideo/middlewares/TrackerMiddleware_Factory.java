/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the TrackerMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerMiddleware_Factory<S> implements Factory<TrackerMiddleware<S>> {
    private final Provider<RequestEventUrlsUsecase> eventUrlsUsecaseProvider;

    public TrackerMiddleware_Factory(Provider<RequestEventUrlsUsecase> eventUrlsUsecaseProvider) {
        this.eventUrlsUsecaseProvider = eventUrlsUsecaseProvider;
    }

    public static <S> TrackerMiddleware_Factory<S> create(Provider<RequestEventUrlsUsecase> eventUrlsUsecaseProvider) {
        return new TrackerMiddleware_Factory<>(eventUrlsUsecaseProvider);
    }

    @Override
    public TrackerMiddleware<S> get() {
        return new TrackerMiddleware<>(eventUrlsUsecaseProvider.get());
    }
}
