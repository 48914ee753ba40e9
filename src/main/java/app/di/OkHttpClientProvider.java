/*
 * Assembles the HTTP client from three interceptor providers. It resolves all three before
 * null-checking the module, which is otherwise unused. Each get() builds a new client, and
 * AppComponent's DoubleCheck wrapper keeps one.
 */
package app.di;

import app.api.HeaderInterceptor;
import app.api.RefreshInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  public final NetworkModule module;
  public final Provider<HttpLoggingInterceptor> loggingProvider;
  public final Provider<HeaderInterceptor> headerProvider;
  public final Provider<RefreshInterceptor> refreshProvider;

  public OkHttpClientProvider(NetworkModule module, final Provider<HttpLoggingInterceptor> logging,
                              Provider<HeaderInterceptor> header, final Provider<RefreshInterceptor> refresh) {
    this.module = module;
    this.loggingProvider = logging;
    this.headerProvider = header;
    this.refreshProvider = refresh;
  }

  @Override
  public OkHttpClient get() {
    HttpLoggingInterceptor logging = loggingProvider.get();
    HeaderInterceptor header = headerProvider.get();
    RefreshInterceptor refresh = refreshProvider.get();
    Objects.requireNonNull(module);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Application interceptors run in the order added: header, then refresh, then logging. Logging
    // therefore sees the outgoing request after the other two have acted on it.
    builder.addInterceptor(header);
    builder.addInterceptor(refresh);
    builder.addInterceptor(logging);
    // Added as a network interceptor, so it runs after all application interceptors, on each
    // request actually sent over the network.
    builder.addNetworkInterceptor(new StethoInterceptor());
    return builder.build();
  }

}
