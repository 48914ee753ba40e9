package com.zenvitec.buzzvideo.di;

import android.content.Context;

import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import g.c.b_2;

import i.a.a;

import java.util.Objects;

/**
 * Supplies the VideoPlayer binding. Every get() resolves the context and ad-view providers again
 * and passes both to BuzzVideoModule.providesPlayer.
 */
public final class BuzzVideoModule_ProvidesPlayerFactory implements b_2<VideoPlayer> {
  public final a<Context> contextProvider;

  public final a<ExoVideoPlayer.AdViewProvider> adViewProvider;

  public BuzzVideoModule_ProvidesPlayerFactory(a<Context> contextProvider,
      a<ExoVideoPlayer.AdViewProvider> adViewProvider) {
    this.contextProvider = contextProvider;
    this.adViewProvider = adViewProvider;
  }

  @Override
  public VideoPlayer get() {
    return providesPlayer(contextProvider.get(), adViewProvider.get());
  }

  public static BuzzVideoModule_ProvidesPlayerFactory create(a<Context> contextProvider,
      a<ExoVideoPlayer.AdViewProvider> adViewProvider) {
    return new BuzzVideoModule_ProvidesPlayerFactory(contextProvider, adViewProvider);
  }

  public static VideoPlayer providesPlayer(Context context,
      ExoVideoPlayer.AdViewProvider adViewProvider) {
    // If the module returns null, this throws NullPointerException with this message, so get()
    // never hands out a null player.
    return Objects.requireNonNull(BuzzVideoModule.INSTANCE.providesPlayer(context, adViewProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
