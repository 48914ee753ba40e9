/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that handles video errors.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.redux.Middleware;

public class ErrorHandlerMiddleware<S> implements Middleware<S> {
    public final Context context;

    public ErrorHandlerMiddleware(Context context) {
        this.context = context;
    }
}
