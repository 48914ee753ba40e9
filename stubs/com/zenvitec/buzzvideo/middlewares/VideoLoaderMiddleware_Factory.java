/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the VideoLoaderMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call asks the three providers again and returns a new VideoLoaderMiddleware, with no
 * instance kept between calls.
 */
public final class VideoLoaderMiddleware_Factory<S> implements Factory<VideoLoaderMiddleware<S>> {
    private final Provider<Context> contextProvider;
    private final Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider;
    private final Provider<VideoAuthManager> authManagerProvider;

    public VideoLoaderMiddleware_Factory(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider, Provider<VideoAuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.fetchVideoItemUsecaseProvider = fetchVideoItemUsecaseProvider;
        this.authManagerProvider = authManagerProvider;
    }

    public static <S> VideoLoaderMiddleware_Factory<S> create(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider, Provider<VideoAuthManager> authManagerProvider) {
        return new VideoLoaderMiddleware_Factory<>(contextProvider, fetchVideoItemUsecaseProvider, authManagerProvider);
    }

    @Override
    public VideoLoaderMiddleware<S> get() {
        return new VideoLoaderMiddleware<>(contextProvider.get(), fetchVideoItemUsecaseProvider.get(), authManagerProvider.get());
    }
}
