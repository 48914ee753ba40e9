/*
 * Builds a HeaderInterceptor from the header map its provider supplies. The module is never read,
 * only null-checked, after the map is fetched. Each get() builds a new interceptor; AppComponent
 * wraps this in DoubleCheck, so the client keeps one.
 */
package app.di;

import app.api.HeaderInterceptor;

import dagger.internal.Factory;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public final class HeaderInterceptorProvider implements Factory<HeaderInterceptor> {
  public final NetworkModule module;
  public final Provider<Map<String, String>> headersProvider;

  public HeaderInterceptorProvider(final NetworkModule module, final Provider<Map<String, String>> headers) {
    this.module = module;
    this.headersProvider = headers;
  }

  @Override
  public HeaderInterceptor get() {
    Map<String, String> headers = headersProvider.get();
    Objects.requireNonNull(module);
    return new HeaderInterceptor(headers);
  }
}
