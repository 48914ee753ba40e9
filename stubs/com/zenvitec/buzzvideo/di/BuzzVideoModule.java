/*
 * Stand-in for the video-ad library (com.zenvitec), which no registry serves: what the video graph's player and store are built from.
 * Only the members the video graph (com/zenvitec/buzzvideo/di) calls; no video is played.
 */
package com.zenvitec.buzzvideo.di;

import android.content.Context;

import com.zenvitec.buzzvideo.CustomOverlayProvider;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.redux.Store;

import java.util.Set;

public final class BuzzVideoModule {
    public static final BuzzVideoModule INSTANCE = new BuzzVideoModule();

    public VideoPlayer providesPlayer(Context context, ExoVideoPlayer.AdViewProvider adViewProvider) {
        return new ExoVideoPlayer(context, adViewProvider);
    }

    public Store<BuzzVideoAppState> providesStore(VideoPlayer player,
            Set<Middleware<BuzzVideoAppState>> middlewares, BuzzVideoAppState state,
            CustomOverlayProvider<BuzzVideoAppState> overlayProvider) {
        return new Store<>(state, middlewares);
    }
}
