/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that calls the video's event URLs.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase;
import com.zenvitec.buzzvideo.redux.Middleware;

public class TrackerMiddleware<S> implements Middleware<S> {
    public final RequestEventUrlsUsecase eventUrlsUsecase;

    public TrackerMiddleware(RequestEventUrlsUsecase eventUrlsUsecase) {
        this.eventUrlsUsecase = eventUrlsUsecase;
    }
}
