/*
 * Builds the Store for BuzzVideoAppState from four providers. Each get() reads the player, the
 * middleware set, the initial state and the overlay provider, then passes them to
 * BuzzVideoModule.INSTANCE.providesStore. A null store from the module raises NullPointerException
 * with the message shown. The component wraps this factory in DoubleCheck, so get(), and with it
 * the building of the middleware set, runs once per component.
 */
package com.zenvitec.buzzvideo.di;

import com.zenvitec.buzzvideo.CustomOverlayProvider;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.redux.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Objects;
import java.util.Set;

public final class BuzzVideoModule_ProvidesStoreFactory implements Factory<Store<BuzzVideoAppState>> {
  public final Provider<VideoPlayer> playerProvider;

  public final Provider<Set<Middleware<BuzzVideoAppState>>> middlewaresProvider;

  public final Provider<BuzzVideoAppState> stateProvider;

  public final Provider<CustomOverlayProvider<BuzzVideoAppState>> overlayProvider;

  public BuzzVideoModule_ProvidesStoreFactory(Provider<VideoPlayer> playerProvider,
      Provider<Set<Middleware<BuzzVideoAppState>>> middlewaresProvider,
      Provider<BuzzVideoAppState> stateProvider,
      Provider<CustomOverlayProvider<BuzzVideoAppState>> overlayProvider) {
    this.playerProvider = playerProvider;
    this.middlewaresProvider = middlewaresProvider;
    this.stateProvider = stateProvider;
    this.overlayProvider = overlayProvider;
  }

  @Override
  public Store<BuzzVideoAppState> get() {
    // Every call reads all four providers again, so any unscoped provider behind them yields fresh
    // objects each time. Only the DoubleCheck wrapper in the component limits this to a single
    // store.
    return providesStore(playerProvider.get(), middlewaresProvider.get(), stateProvider.get(), overlayProvider.get());
  }

  public static BuzzVideoModule_ProvidesStoreFactory create(Provider<VideoPlayer> playerProvider,
      Provider<Set<Middleware<BuzzVideoAppState>>> middlewaresProvider,
      Provider<BuzzVideoAppState> stateProvider,
      Provider<CustomOverlayProvider<BuzzVideoAppState>> overlayProvider) {
    return new BuzzVideoModule_ProvidesStoreFactory(playerProvider, middlewaresProvider, stateProvider, overlayProvider);
  }

  public static Store<BuzzVideoAppState> providesStore(VideoPlayer player,
      Set<Middleware<BuzzVideoAppState>> middlewares, BuzzVideoAppState state,
      CustomOverlayProvider<BuzzVideoAppState> overlayProvider) {
    // As with the player factory, the check turns a null store from the module into an immediate
    // error at this call.
    return Objects.requireNonNull(BuzzVideoModule.INSTANCE.providesStore(player, middlewares, state, overlayProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
