/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the AudioFocusChecker of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioFocusChecker_Factory implements Factory<AudioFocusChecker> {
    private final Provider<Context> contextProvider;

    public AudioFocusChecker_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AudioFocusChecker_Factory create(Provider<Context> contextProvider) {
        return new AudioFocusChecker_Factory(contextProvider);
    }

    @Override
    public AudioFocusChecker get() {
        return new AudioFocusChecker(contextProvider.get());
    }
}
