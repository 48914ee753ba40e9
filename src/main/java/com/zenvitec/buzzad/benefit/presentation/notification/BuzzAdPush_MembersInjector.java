/*
 * Fills the appId, context, privacy manager and lifecycle observer fields of BuzzAdPush. create
 * wraps one provider for each field, and injectMembers takes a value from each provider and
 * assigns it through the static setters, which write the fields directly, so those fields must
 * stay accessible from this package.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.content.Context;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzAdPush_MembersInjector implements MembersInjector<BuzzAdPush> {
  public final Provider<String> appIdProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  public final Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;

  public BuzzAdPush_MembersInjector(
      Provider<String> appIdProvider, Provider<Context> contextProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    this.appIdProvider = appIdProvider;
    this.contextProvider = contextProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
  }

  public static MembersInjector<BuzzAdPush> create(
      Provider<String> appIdProvider, Provider<Context> contextProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider) {
    return new BuzzAdPush_MembersInjector(appIdProvider, contextProvider, privacyPolicyManagerProvider, launchActivityLifecycleObserverProvider);
  }

  @Override
  public void injectMembers(BuzzAdPush instance) {
    // Every injectMembers call asks each provider again, so whether instances are shared between
    // calls depends on the providers given to create.
    injectAppId(instance, appIdProvider.get());
    injectContext(instance, contextProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
  }

  @AppId
  public static void injectAppId(BuzzAdPush instance, String appId) {
    instance.appId = appId;
  }

  /**
   * BuzzAdPush needs this context while constructing, to register its lifecycle observer, and
   * later to resolve dialog colors.
   */
  public static void injectContext(BuzzAdPush instance, Context context) {
    instance.context = context;
  }

  public static void injectPrivacyPolicyManager(BuzzAdPush instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  public static void injectLaunchActivityLifecycleObserver(BuzzAdPush instance,
      LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
    instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
  }
}
