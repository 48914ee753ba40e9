/*
 * Builds the VideoPlayer: each get() reads a Context and an ad view provider from their providers
 * and hands them to BuzzVideoModule.INSTANCE.providesPlayer. The component wraps this factory in
 * DoubleCheck, so within one component the player is built once.
 */
package com.zenvitec.buzzvideo.di;

import android.content.Context;

import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Objects;

public final class BuzzVideoModule_ProvidesPlayerFactory implements Factory<VideoPlayer> {
  public final Provider<Context> contextProvider;

  public final Provider<ExoVideoPlayer.AdViewProvider> adViewProvider;

  public BuzzVideoModule_ProvidesPlayerFactory(Provider<Context> contextProvider,
      Provider<ExoVideoPlayer.AdViewProvider> adViewProvider) {
    this.contextProvider = contextProvider;
    this.adViewProvider = adViewProvider;
  }

  @Override
  public VideoPlayer get() {
    return providesPlayer(contextProvider.get(), adViewProvider.get());
  }

  public static BuzzVideoModule_ProvidesPlayerFactory create(Provider<Context> contextProvider,
      Provider<ExoVideoPlayer.AdViewProvider> adViewProvider) {
    return new BuzzVideoModule_ProvidesPlayerFactory(contextProvider, adViewProvider);
  }

  public static VideoPlayer providesPlayer(Context context,
      ExoVideoPlayer.AdViewProvider adViewProvider) {
    // Static, so a player can be built from plain values without providers. The non-null check
    // makes a null from the module fail here with NullPointerException, rather than a null being
    // injected later.
    return Objects.requireNonNull(BuzzVideoModule.INSTANCE.providesPlayer(context, adViewProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
