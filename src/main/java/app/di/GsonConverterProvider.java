/*
 * Dagger factory that supplies Retrofit's Gson converter factory, creating a new one at each get
 * call.
 */
package app.di;

import dagger.internal.Factory;

import java.util.Objects;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterProvider implements Factory<Converter.Factory> {
  public final AppModule module;

  public GsonConverterProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    Objects.requireNonNull(module);
    // With no argument, create uses a default Gson instance.
    Converter.Factory returnGsonConverterFactory = GsonConverterFactory.create();
    return returnGsonConverterFactory;
  }
}
