/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the EventCallbackMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.VideoEventListener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventCallbackMiddleware_Factory<S> implements Factory<EventCallbackMiddleware<S>> {
    private final Provider<VideoEventListener> eventListenerProvider;

    public EventCallbackMiddleware_Factory(Provider<VideoEventListener> eventListenerProvider) {
        this.eventListenerProvider = eventListenerProvider;
    }

    public static <S> EventCallbackMiddleware_Factory<S> create(Provider<VideoEventListener> eventListenerProvider) {
        return new EventCallbackMiddleware_Factory<>(eventListenerProvider);
    }

    @Override
    public EventCallbackMiddleware<S> get() {
        return new EventCallbackMiddleware<>(eventListenerProvider.get());
    }
}
