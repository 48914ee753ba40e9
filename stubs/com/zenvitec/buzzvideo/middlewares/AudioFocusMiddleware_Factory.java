/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the AudioFocusMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import com.zenvitec.buzzvideo.util.AudioFocusChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioFocusMiddleware_Factory<S> implements Factory<AudioFocusMiddleware<S>> {
    private final Provider<AudioFocusChecker> audioFocusCheckerProvider;

    public AudioFocusMiddleware_Factory(Provider<AudioFocusChecker> audioFocusCheckerProvider) {
        this.audioFocusCheckerProvider = audioFocusCheckerProvider;
    }

    public static <S> AudioFocusMiddleware_Factory<S> create(Provider<AudioFocusChecker> audioFocusCheckerProvider) {
        return new AudioFocusMiddleware_Factory<>(audioFocusCheckerProvider);
    }

    @Override
    public AudioFocusMiddleware<S> get() {
        return new AudioFocusMiddleware<>(audioFocusCheckerProvider.get());
    }
}
