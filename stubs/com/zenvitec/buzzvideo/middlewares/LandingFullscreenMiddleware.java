/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that opens the landing page from the full-screen video.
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
import com.zenvitec.buzzvideo.redux.Middleware;

public class LandingFullscreenMiddleware implements Middleware<BuzzVideoAppState> {
    public final Context context;
    public final RequestClickAndFetchVideoItemUsecase fetchVideoItemUsecase;
    public final LandingBrowserUsecase landingBrowserUsecase;
    public final VideoLandingCaller<BuzzVideoAppState> landingCaller;
    public final VideoClickChecker clickChecker;
    public final VideoAuthManager authManager;

    public LandingFullscreenMiddleware(Context context, RequestClickAndFetchVideoItemUsecase fetchVideoItemUsecase, LandingBrowserUsecase landingBrowserUsecase, VideoLandingCaller<BuzzVideoAppState> landingCaller, VideoClickChecker clickChecker, VideoAuthManager authManager) {
        this.context = context;
        this.fetchVideoItemUsecase = fetchVideoItemUsecase;
        this.landingBrowserUsecase = landingBrowserUsecase;
        this.landingCaller = landingCaller;
        this.clickChecker = clickChecker;
        this.authManager = authManager;
    }
}
