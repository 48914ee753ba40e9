/*
 * Wires by hand the app-wide providers a test needs for the network stack: context, preference
 * store, the logging, header and refresh interceptors, the OkHttp client and the Retrofit
 * ApiService. Each created object is wrapped in DoubleCheck, so repeated get calls return one
 * instance. The refresh interceptor is given the same preferenceStoreProvider that tests read, so
 * tokens a test writes are the ones the client sees. await turns an Rx call into a single blocking
 * result while pumping the main looper.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.api.ApiService;
import app.api.HeaderInterceptor;
import app.api.RefreshInterceptor;
import app.membership.prefs.PreferenceStore2;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the app-wide providers wired as AppComponent.initialize wires them (AppComponent
 * itself names every activity, so it is not built here).
 */
public final class AppGraph {
    public final Provider<Context> contextProvider;
    public final Provider<PreferenceStore2> preferenceStoreProvider;
    public final Provider<ApiService> dataSourceProvider;

    public AppGraph(Application application, Map<String, String> loadHeaderMap) {
        ApplicationModule applicationModuleParam = new ApplicationModule();
        AppModule2 appModule2Param = new AppModule2();
        AppModule appModuleParam = new AppModule();
        NetworkModule networkModuleParam = new NetworkModule();
        // InstanceFactory simply returns the given application, so no DoubleCheck is needed for an
        // object that already exists.
        Provider<Application> applicationProvider = InstanceFactory.create(application);
        contextProvider = DoubleCheck.provider(
                new ApplicationContextProvider(applicationModuleParam, applicationProvider));
        // The refresh interceptor below takes this same provider, so it shares the single
        // PreferenceStore2 instance that the tests write tokens into.
        preferenceStoreProvider = DoubleCheck.provider(new PreferenceProvider(appModule2Param, contextProvider));
        Provider<String> loadBaseUrlProvider = DoubleCheck.provider(new BaseUrlProvider(appModuleParam));
        Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider = DoubleCheck.provider(
                new LoggingInterceptorProvider(networkModuleParam));
        // The caller's header map goes to the header interceptor as given; RefreshInterceptorTest,
        // for example, passes x-device-id mapped to SVCAPP.
        Provider<Map<String, String>> loadRequestHeadersProvider = InstanceFactory.create(loadHeaderMap);
        Provider<HeaderInterceptor> provideHeaderInterceptorProvider = DoubleCheck.provider(
                new HeaderInterceptorProvider(networkModuleParam, loadRequestHeadersProvider));
        Provider<RefreshInterceptor> provideRefreshInterceptorProvider = DoubleCheck.provider(
                new RefreshInterceptorProvider(networkModuleParam, preferenceStoreProvider));
        // Providers are built in dependency order: the client needs all three interceptor
        // providers, and Retrofit needs the client together with the adapter and converter
        // factories.
        Provider<OkHttpClient> provideOkHttpClientProvider = DoubleCheck.provider(
                new OkHttpClientProvider(networkModuleParam, provideHttpLoggingInterceptorProvider,
                        provideHeaderInterceptorProvider, provideRefreshInterceptorProvider));
        Provider<CallAdapter.Factory> provideRxAdapterProvider = DoubleCheck.provider(new RxCallAdapterProvider(appModuleParam));
        Provider<Converter.Factory> provideGsonConverterProvider = DoubleCheck.provider(new GsonConverterProvider(appModuleParam));
        dataSourceProvider = DoubleCheck.provider(
                new RetrofitProvider(appModuleParam, loadBaseUrlProvider, provideOkHttpClientProvider,
                        provideRxAdapterProvider, provideGsonConverterProvider));
    }

    /** The first value of source, running the main looper meanwhile (the token reload answers there). */
    public static <T> T await(Observable<T> source) throws InterruptedException {
        // test() subscribes at once, so the request is already under way before the loop below
        // starts.
        TestObserver<T> observer = source.test();
        long end = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds. Each pass idles the main looper, so work posted there can
        // run, then sleeps 10 ms. On timeout the loop just stops, and the asserts below fail on
        // zero values.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An error, or a value count other than one, fails the calling test at this point.
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
