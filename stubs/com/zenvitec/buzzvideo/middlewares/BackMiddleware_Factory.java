/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the BackMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import dagger.internal.Factory;

public final class BackMiddleware_Factory<S> implements Factory<BackMiddleware<S>> {
    public static <S> BackMiddleware_Factory<S> create() {
        return new BackMiddleware_Factory<>();
    }

    @Override
    public BackMiddleware<S> get() {
        return new BackMiddleware<>();
    }
}
