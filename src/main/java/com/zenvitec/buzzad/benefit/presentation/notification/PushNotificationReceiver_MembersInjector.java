/*
 * Fills the launchActivityLifecycleObserver field of PushNotificationReceiver. create wraps the
 * provider, and injectMembers takes one observer from it on each call and writes it through the
 * static setter, which assigns the field directly.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  public final Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;

  public PushNotificationReceiver_MembersInjector(
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
  }

  public static MembersInjector<PushNotificationReceiver> create(
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    return new PushNotificationReceiver_MembersInjector(launchActivityLifecycleObserverProvider);
  }

  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    // The provider is asked on every call, so whether the receiver gets the same observer that
    // BuzzAdPush registers depends on that provider.
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
  }

  public static void injectLaunchActivityLifecycleObserver(PushNotificationReceiver instance,
      LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
    instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
  }
}
