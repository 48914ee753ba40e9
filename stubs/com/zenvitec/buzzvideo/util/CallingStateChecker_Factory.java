/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the CallingStateChecker of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallingStateChecker_Factory implements Factory<CallingStateChecker> {
    private final Provider<Context> contextProvider;

    public CallingStateChecker_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CallingStateChecker_Factory create(Provider<Context> contextProvider) {
        return new CallingStateChecker_Factory(contextProvider);
    }

    @Override
    public CallingStateChecker get() {
        return new CallingStateChecker(contextProvider.get());
    }
}
