/*
 * Dagger factory that yields a Context: each get call fetches the Application from its provider
 * and returns that Application's application context.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationContextProvider implements Factory<Context> {
  public final ApplicationModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationContextProvider(ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    Application application = applicationProvider.get();
    // The module is held only for this non-null check, which runs after the Application has
    // already been fetched.
    Objects.requireNonNull(module);
    Context returnProvideContext = application.getApplicationContext();
    return returnProvideContext;
  }
}
