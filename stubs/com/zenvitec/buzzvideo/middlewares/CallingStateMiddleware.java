/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that pauses the video during a call.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.util.CallingStateChecker;

public class CallingStateMiddleware<S> implements Middleware<S> {
    public final CallingStateChecker callingStateChecker;

    public CallingStateMiddleware(CallingStateChecker callingStateChecker) {
        this.callingStateChecker = callingStateChecker;
    }
}
