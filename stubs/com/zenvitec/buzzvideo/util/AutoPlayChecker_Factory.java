/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the AutoPlayChecker of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.util;

import dagger.internal.Factory;

public final class AutoPlayChecker_Factory implements Factory<AutoPlayChecker> {
    public static AutoPlayChecker_Factory create() {
        return new AutoPlayChecker_Factory();
    }

    @Override
    public AutoPlayChecker get() {
        return new AutoPlayChecker();
    }
}
