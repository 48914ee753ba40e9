/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the middleware that controls the benefit shown with the video.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.redux.Middleware;

public class BenefitControllerMiddleware<S> implements Middleware<S> {
}
