/*
 * Builds a PreferenceStore2 from the context its provider supplies, after requiring the module to
 * be non-null. Each get() makes a new store; AppComponent memoizes it, so one store is shared
 * across interceptors, stores and subcomponents.
 */
package app.di;

import android.content.Context;

import app.membership.prefs.PreferenceStore2;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class PreferenceProvider implements Factory<PreferenceStore2> {
  public final AppModule2 module;
  public final Provider<Context> contextProvider;

  public PreferenceProvider(final AppModule2 module, final Provider<Context> context) {
    this.module = module;
    this.contextProvider = context;
  }

  @Override
  public PreferenceStore2 get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return new PreferenceStore2(context);
  }

}
