/*
 * Dagger factory that supplies Retrofit's RxJava2 call adapter factory, creating a new one at each
 * get call.
 */
package app.di;

import dagger.internal.Factory;

import java.util.Objects;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RxCallAdapterProvider implements Factory<CallAdapter.Factory> {
  public final AppModule module;

  public RxCallAdapterProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    Objects.requireNonNull(module);
    // createAsync makes the adapted calls use OkHttp's asynchronous enqueue instead of a blocking
    // execute.
    CallAdapter.Factory returnCallAdapterFactory = RxJava2CallAdapterFactory.createAsync();
    return returnCallAdapterFactory;
    }
}
