/*
 * Builds a RefreshInterceptor over the preference store its provider supplies; the module is only
 * null-checked. In AppComponent, that store is memoized, so the interceptor receives the same
 * PreferenceStore2 instance the settings stores and subcomponents use.
 */
package app.di;

import app.api.RefreshInterceptor;
import app.membership.prefs.PreferenceStore2;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class RefreshInterceptorProvider implements Factory<RefreshInterceptor> {
  public final NetworkModule module;
  public final Provider<PreferenceStore2> preferenceProvider;

  public RefreshInterceptorProvider(final NetworkModule module, final Provider<PreferenceStore2> preference) {
    this.module = module;
    this.preferenceProvider = preference;
  }

  @Override
  public RefreshInterceptor get() {
    PreferenceStore2 preference = preferenceProvider.get();
    Objects.requireNonNull(module);
    return new RefreshInterceptor(preference);
  }

}
