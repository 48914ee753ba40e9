package app.di;

import dagger.internal.Factory;

import java.util.Objects;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each call makes a new logger at NONE level, which logs no headers or bodies of requests and
 * responses.
 */
public final class LoggingInterceptorProvider implements Factory<HttpLoggingInterceptor> {
  public final NetworkModule module;

  public LoggingInterceptorProvider(final NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    Objects.requireNonNull(module);
    HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
    logger.setLevel(HttpLoggingInterceptor.Level.NONE);
    return logger;
  }
}
