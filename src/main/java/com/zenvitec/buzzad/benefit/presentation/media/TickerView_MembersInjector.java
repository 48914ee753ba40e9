/*
 * Supplies TickerView's nativeAdTickerManager through Dagger: create wraps a provider, and
 * injectMembers takes one manager from it on each call and passes it to the static setter.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TickerView_MembersInjector implements MembersInjector<TickerView> {
  public final Provider<NativeAdTickerManager> nativeAdTickerManagerProvider;

  public TickerView_MembersInjector(Provider<NativeAdTickerManager> nativeAdTickerManagerProvider) {
    this.nativeAdTickerManagerProvider = nativeAdTickerManagerProvider;
  }

  public static MembersInjector<TickerView> create(
      Provider<NativeAdTickerManager> nativeAdTickerManagerProvider) {
    return new TickerView_MembersInjector(nativeAdTickerManagerProvider);
  }

  @Override
  public void injectMembers(TickerView instance) {
    injectNativeAdTickerManager(instance, nativeAdTickerManagerProvider.get());
  }

  /**
   * Static, so it can be called with a manager obtained elsewhere; it writes the field directly,
   * so that field must stay accessible from this package.
   */
  public static void injectNativeAdTickerManager(TickerView instance, NativeAdTickerManager nativeAdTickerManager) {
    instance.nativeAdTickerManager = nativeAdTickerManager;
  }
}
