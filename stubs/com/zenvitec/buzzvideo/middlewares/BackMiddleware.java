/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that handles the back key.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.redux.Middleware;

public class BackMiddleware<S> implements Middleware<S> {
}
