/*
 * Dagger factory that assembles Retrofit from four injected providers (base URL, OkHttp client,
 * call adapter factory, converter factory) and returns a generated ApiService implementation. Each
 * get call pulls every dependency again and builds a new Retrofit instance, so nothing is cached
 * here.
 */
package app.di;

import app.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<ApiService> {
  public final AppModule module;
  public final Provider<String> baseUrlProvider;
  public final Provider<OkHttpClient> okHttpClientProvider;
  public final Provider<CallAdapter.Factory> callAdapterProvider;
  public final Provider<Converter.Factory> converterProvider;

  public RetrofitProvider(AppModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CallAdapter.Factory> callAdapterProvider, Provider<Converter.Factory> converterProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterProvider = callAdapterProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ApiService get() {
    // All four providers run before the module check, so a null module fails only after they have
    // been called.
    String baseUrl = baseUrlProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    CallAdapter.Factory callAdapter = callAdapterProvider.get();
    Converter.Factory converter = converterProvider.get();
    Objects.requireNonNull(module);
    // baseUrl throws IllegalArgumentException unless the string parses as an HTTP URL whose path
    // ends with a slash, and create throws if ApiService is not an interface.
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(callAdapter)
        .addConverterFactory(converter)
        .build()
        .create(ApiService.class);
  }
}
