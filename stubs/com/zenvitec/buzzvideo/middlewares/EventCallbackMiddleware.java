/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that tells the app's listener of video events.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.VideoEventListener;
import com.zenvitec.buzzvideo.redux.Middleware;

public class EventCallbackMiddleware<S> implements Middleware<S> {
    public final VideoEventListener eventListener;

    public EventCallbackMiddleware(VideoEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
