/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: the store of a video ad: its state and the middlewares its actions pass through.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.redux;

import java.util.Set;

public class Store<S> {
    public final S state;
    public final Set<Middleware<S>> middlewares;

    public Store(S state, Set<Middleware<S>> middlewares) {
        this.state = state;
        this.middlewares = middlewares;
    }
}
