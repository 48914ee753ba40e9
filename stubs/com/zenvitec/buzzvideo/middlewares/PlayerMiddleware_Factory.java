/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: builds the PlayerMiddleware of the video graph.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.middlewares;

import android.content.Context;
import com.zenvitec.buzzvideo.VideoClickChecker;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.util.AutoPlayChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * get() reads the five providers in constructor order and returns a new PlayerMiddleware on each
 * call. The caller of create() picks S.
 */
public final class PlayerMiddleware_Factory<S> implements Factory<PlayerMiddleware<S>> {
    private final Provider<Context> contextProvider;
    private final Provider<VideoPlayer> playerProvider;
    private final Provider<VideoClickChecker> clickCheckerProvider;
    private final Provider<VideoAuthManager> authManagerProvider;
    private final Provider<AutoPlayChecker> autoPlayCheckerProvider;

    public PlayerMiddleware_Factory(Provider<Context> contextProvider, Provider<VideoPlayer> playerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider, Provider<AutoPlayChecker> autoPlayCheckerProvider) {
        this.contextProvider = contextProvider;
        this.playerProvider = playerProvider;
        this.clickCheckerProvider = clickCheckerProvider;
        this.authManagerProvider = authManagerProvider;
        this.autoPlayCheckerProvider = autoPlayCheckerProvider;
    }

    public static <S> PlayerMiddleware_Factory<S> create(Provider<Context> contextProvider, Provider<VideoPlayer> playerProvider, Provider<VideoClickChecker> clickCheckerProvider, Provider<VideoAuthManager> authManagerProvider, Provider<AutoPlayChecker> autoPlayCheckerProvider) {
        return new PlayerMiddleware_Factory<>(contextProvider, playerProvider, clickCheckerProvider, authManagerProvider, autoPlayCheckerProvider);
    }

    @Override
    public PlayerMiddleware<S> get() {
        return new PlayerMiddleware<>(contextProvider.get(), playerProvider.get(), clickCheckerProvider.get(), authManagerProvider.get(), autoPlayCheckerProvider.get());
    }
}
