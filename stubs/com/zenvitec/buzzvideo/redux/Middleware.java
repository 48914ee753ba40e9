/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: one step of the video store's actions.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.redux;

public interface Middleware<S> {
}
