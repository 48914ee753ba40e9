/*
 * Dagger factory that supplies the API base URL string taken from BindingUtilsKt.getApiUrl.
 */
package app.di;

import app.membership.BindingUtilsKt;

import dagger.internal.Factory;

import java.util.Objects;

public final class BaseUrlProvider implements Factory<String> {
  public final AppModule appModule;

  public BaseUrlProvider(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public String get() {
    Objects.requireNonNull(appModule);
    String returnBaseUrl = BindingUtilsKt.getApiUrl();
    // A null URL becomes a NullPointerException here, so get never hands null to its consumers.
    if (returnBaseUrl == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnBaseUrl;
  }
}
