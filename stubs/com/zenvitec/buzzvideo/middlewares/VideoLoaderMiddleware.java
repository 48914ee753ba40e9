/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that loads the video item.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase;
import com.zenvitec.buzzvideo.redux.Middleware;

public class VideoLoaderMiddleware<S> implements Middleware<S> {
    public final Context context;
    public final RequestClickAndFetchVideoItemUsecase fetchVideoItemUsecase;
    public final VideoAuthManager authManager;

    public VideoLoaderMiddleware(Context context, RequestClickAndFetchVideoItemUsecase fetchVideoItemUsecase, VideoAuthManager authManager) {
        this.context = context;
        this.fetchVideoItemUsecase = fetchVideoItemUsecase;
        this.authManager = authManager;
    }
}
