/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the BenefitControllerMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import dagger.internal.Factory;

public final class BenefitControllerMiddleware_Factory<S> implements Factory<BenefitControllerMiddleware<S>> {
    public static <S> BenefitControllerMiddleware_Factory<S> create() {
        return new BenefitControllerMiddleware_Factory<>();
    }

    @Override
    public BenefitControllerMiddleware<S> get() {
        return new BenefitControllerMiddleware<>();
    }
}
