/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the RewardMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.VideoRewardEventListener;
import com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call reads all three providers anew and returns a new RewardMiddleware, caching
 * nothing. The caller of create() picks S.
 */
public final class RewardMiddleware_Factory<S> implements Factory<RewardMiddleware<S>> {
    private final Provider<Context> contextProvider;
    private final Provider<RequestRewardPostbackUsecase> rewardPostbackUsecaseProvider;
    private final Provider<VideoRewardEventListener> rewardEventListenerProvider;

    public RewardMiddleware_Factory(Provider<Context> contextProvider, Provider<RequestRewardPostbackUsecase> rewardPostbackUsecaseProvider, Provider<VideoRewardEventListener> rewardEventListenerProvider) {
        this.contextProvider = contextProvider;
        this.rewardPostbackUsecaseProvider = rewardPostbackUsecaseProvider;
        this.rewardEventListenerProvider = rewardEventListenerProvider;
    }

    public static <S> RewardMiddleware_Factory<S> create(Provider<Context> contextProvider, Provider<RequestRewardPostbackUsecase> rewardPostbackUsecaseProvider, Provider<VideoRewardEventListener> rewardEventListenerProvider) {
        return new RewardMiddleware_Factory<>(contextProvider, rewardPostbackUsecaseProvider, rewardEventListenerProvider);
    }

    @Override
    public RewardMiddleware<S> get() {
        return new RewardMiddleware<>(contextProvider.get(), rewardPostbackUsecaseProvider.get(), rewardEventListenerProvider.get());
    }
}
