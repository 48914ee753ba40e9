/*
 * Dagger factory for NativeAdTickerManager: create returns one shared factory kept in a holder
 * class that Java initializes on first access, while get and newInstance build a new manager on
 * every call.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import dagger.internal.Factory;

public final class NativeAdTickerManager_Factory implements Factory<NativeAdTickerManager> {
  @Override
  public NativeAdTickerManager get() {
    return newInstance();
  }

  public static NativeAdTickerManager_Factory create() {
    return NativeAdTickerManagerHolder.instance;
  }

  public static NativeAdTickerManager newInstance() {
    return new NativeAdTickerManager();
  }

  public static final class NativeAdTickerManagerHolder {
    public static final NativeAdTickerManager_Factory instance = new NativeAdTickerManager_Factory();
  }
}
