/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the LandingFullscreenMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.VideoClickChecker;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.domain.LandingBrowserUsecase;
import com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase;
import com.zenvitec.buzzvideo.landing.VideoLandingCaller;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Keeps one Provider for each constructor argument of LandingFullscreenMiddleware. Each get() call
 * asks all six providers for a value, in constructor order, and returns a new middleware, keeping
 * none between calls. The static create() only wraps the providers.
 */
public final class LandingFullscreenMiddleware_Factory implements Factory<LandingFullscreenMiddleware> {
    private final Provider<Context> contextProvider;
    private final Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider;
    private final Provider<LandingBrowserUsecase> landingBrowserUsecaseProvider;
    private final Provider<VideoLandingCaller<BuzzVideoAppState>> landingCallerProvider;
    private final Provider<VideoClickChecker> clickCheckerProvider;
    private final Provider<VideoAuthManager> authManagerProvider;

    public LandingFullscreenMiddleware_Factory(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider, Provider<LandingBrowserUsecase> landingBrowserUsecaseProvider, Provider<VideoLandingCaller<BuzzVideoAppState>> landingCallerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.fetchVideoItemUsecaseProvider = fetchVideoItemUsecaseProvider;
        this.landingBrowserUsecaseProvider = landingBrowserUsecaseProvider;
        this.landingCallerProvider = landingCallerProvider;
        this.clickCheckerProvider = clickCheckerProvider;
        this.authManagerProvider = authManagerProvider;
    }

    public static LandingFullscreenMiddleware_Factory create(Provider<Context> contextProvider, Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider, Provider<LandingBrowserUsecase> landingBrowserUsecaseProvider, Provider<VideoLandingCaller<BuzzVideoAppState>> landingCallerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider) {
        return new LandingFullscreenMiddleware_Factory(contextProvider, fetchVideoItemUsecaseProvider, landingBrowserUsecaseProvider, landingCallerProvider, clickCheckerProvider, authManagerProvider);
    }

    @Override
    public LandingFullscreenMiddleware get() {
        return new LandingFullscreenMiddleware(contextProvider.get(), fetchVideoItemUsecaseProvider.get(), landingBrowserUsecaseProvider.get(), landingCallerProvider.get(), clickCheckerProvider.get(), authManagerProvider.get());
    }
}
