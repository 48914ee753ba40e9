package com.zenvitec.buzzvideo.di;

import com.zenvitec.buzzvideo.CustomOverlayProvider;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.redux.Store;

import g.c.b_2;

import i.a.a;

import java.util.Objects;
import java.util.Set;

/**
 * Supplies the Store binding. Every get() resolves the player, the middleware set, the initial
 * state and the overlay provider, then builds through BuzzVideoModule.providesStore.
 */
public final class BuzzVideoModule_ProvidesStoreFactory implements b_2<Store<BuzzVideoAppState>> {
  public final a<VideoPlayer> playerProvider;

  public final a<Set<Middleware<BuzzVideoAppState>>> middlewaresProvider;

  public final a<BuzzVideoAppState> stateProvider;

  public final a<CustomOverlayProvider<BuzzVideoAppState>> overlayProvider;

  public BuzzVideoModule_ProvidesStoreFactory(a<VideoPlayer> playerProvider,
      a<Set<Middleware<BuzzVideoAppState>>> middlewaresProvider,
      a<BuzzVideoAppState> stateProvider,
      a<CustomOverlayProvider<BuzzVideoAppState>> overlayProvider) {
    this.playerProvider = playerProvider;
    this.middlewaresProvider = middlewaresProvider;
    this.stateProvider = stateProvider;
    this.overlayProvider = overlayProvider;
  }

  @Override
  public Store<BuzzVideoAppState> get() {
    // Arguments must stay in providesStore's order: player, middlewares, state, overlay provider.
    return providesStore(playerProvider.get(), middlewaresProvider.get(), stateProvider.get(), overlayProvider.get());
  }

  public static BuzzVideoModule_ProvidesStoreFactory create(a<VideoPlayer> playerProvider,
      a<Set<Middleware<BuzzVideoAppState>>> middlewaresProvider,
      a<BuzzVideoAppState> stateProvider,
      a<CustomOverlayProvider<BuzzVideoAppState>> overlayProvider) {
    return new BuzzVideoModule_ProvidesStoreFactory(playerProvider, middlewaresProvider, stateProvider, overlayProvider);
  }

  public static Store<BuzzVideoAppState> providesStore(VideoPlayer player,
      Set<Middleware<BuzzVideoAppState>> middlewares, BuzzVideoAppState state,
      CustomOverlayProvider<BuzzVideoAppState> overlayProvider) {
    // Only the built store is checked for null here. A null from the module raises
    // NullPointerException instead of reaching the caller, while the incoming arguments pass
    // through unchecked.
    return Objects.requireNonNull(BuzzVideoModule.INSTANCE.providesStore(player, middlewares, state, overlayProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
