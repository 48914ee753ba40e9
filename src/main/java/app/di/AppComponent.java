/*
 * Builds the app's object graph. The constructor wires a chain of app-wide providers: the
 * Application leads to a context, then a preference store, then the interceptors and HTTP client,
 * and finally the ApiService. inject() fills fields of AlroRoApplication, including a
 * DispatchingAndroidInjector whose map ties nine activity classes to providers of per-activity
 * factories. Each factory's create() builds an inner subcomponent that holds that activity, builds
 * its own view-model provider over the shared outer providers, and fills the activity's fields.
 * Subcomponents read the outer provider fields when they run, so the outer initialize must have
 * finished first. The constructor ensures this.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.alroro.app.AlroRoApplication;
import com.alroro.app.ui.barcode.BarcodeActivity;
import com.alroro.app.ui.main.LockScreenActivity;
import com.alroro.app.ui.main.MainActivity;
import com.alroro.app.ui.notification.NotificationBoxActivity;
import com.alroro.app.ui.settings.InputLockPasswordActivity;
import com.alroro.app.ui.settings.LockSettingsActivity;
import com.alroro.app.ui.settings.SettingsActivity;
import com.alroro.app.ui.tms.TmsMessageActivity;
import com.alroro.app.ui.tms.TmsMsgDetailActivity;
import com.alroro.app.viewmodel.main.LockScreenViewModel;
import com.alroro.app.viewmodel.main.MainViewModel;
import com.alroro.app.viewmodel.notification.NotificationViewModel;
import com.alroro.app.viewmodel.settings.LockSettingsViewModel;
import com.alroro.app.viewmodel.settings.SettingsViewModel;
import com.alroro.app.viewmodel.tms.TmsMessageViewModel;
import com.alroro.app.viewmodel.tms.TmsMsgDetailViewModel;

import app.api.ApiService;
import app.api.HeaderInterceptor;
import app.api.RefreshInterceptor;
import app.di.viewmodel.LockScreenModule;
import app.di.viewmodel.LockScreenViewModelFactory;
import app.di.viewmodel.LockSettingsModule;
import app.di.viewmodel.LockSettingsViewModelFactory;
import app.di.viewmodel.MainModule;
import app.di.viewmodel.MainViewModelFactory;
import app.di.viewmodel.NotificationModule;
import app.di.viewmodel.NotificationViewModelFactory;
import app.di.viewmodel.SettingsModule;
import app.di.viewmodel.SettingsViewModelFactory;
import app.di.viewmodel.TmsMessageModule;
import app.di.viewmodel.TmsMessageViewModelFactory;
import app.di.viewmodel.TmsMsgDetailModule;
import app.di.viewmodel.TmsMsgDetailViewModelFactory;
import app.membership.prefs.PreferenceStore2;
import app.message.AccountStatusChecker;
import app.message.AccountStatusChecker_Factory;
import app.message.BuzzPopupPrefs;
import app.message.BuzzPopupPrefsFactory;
import app.message.ContextHolder;
import app.message.ContextHolderFactory;
import app.message.NotificationRepository;
import app.message.NotificationRepository_Factory;
import app.message.PushSettingsStore;
import app.message.PushSettingsStore_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Implements the raw AndroidInjector, so inject takes an Object and casts it to the one type it
 * can fill.
 */
public final class AppComponent implements AndroidInjector {

  // Each provider hands out a fresh subcomponent factory for its activity
  public Provider<AndroidInjector.Factory<?>> mainSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new MainSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> settingsSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new SettingsSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> lockSettingsSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new LockSettingsSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> lockScreenSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new LockScreenSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> notificationBoxSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new NotificationBoxSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> barcodeSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new BarcodeSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> inputLockPasswordSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new InputLockPasswordSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> tmsMessageSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new TmsMessageSubcomponentFactory();
    }
  };
  public Provider<AndroidInjector.Factory<?>> tmsMsgDetailSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
    @Override
    public AndroidInjector.Factory<?> get() {
      return new TmsMsgDetailSubcomponentFactory();
    }
  };

  /**
   * Fixed-instance provider for the Application passed to the constructor. It is the root of the
   * context chain built in initialize.
   */
  public Provider<Application> applicationProvider;
  public Provider<Context> contextProvider;
  /**
   * DoubleCheck memoizes this in initialize. The refresh interceptor, the account checker, the
   * popup prefs and every subcomponent's stores therefore share one PreferenceStore2 for this
   * component's lifetime.
   */
  public Provider<PreferenceStore2> preferenceStoreProvider;
  public Provider<String> loadBaseUrlProvider;
  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;
  /**
   * Wraps the header map given to the constructor as a fixed instance. HeaderInterceptorProvider
   * passes that map object to the HeaderInterceptor it builds.
   */
  public Provider<Map<String, String>> loadRequestHeadersProvider;
  public Provider<HeaderInterceptor> provideHeaderInterceptorProvider;
  public Provider<RefreshInterceptor> provideRefreshInterceptorProvider;
  /**
   * Memoized, so one client with the header, refresh and logging interceptors serves every
   * ApiService call.
   */
  public Provider<OkHttpClient> provideOkHttpClientProvider;
  public Provider<retrofit2.CallAdapter.Factory> provideRxAdapterProvider;
  public Provider<retrofit2.Converter.Factory> provideGsonConverterProvider;
  /**
   * Memoized ApiService built from the base URL, client, call adapter and converter providers.
   * Every PushSettingsStore and repository built below receives this same instance.
   */
  public Provider<ApiService> dataSourceProvider;
  /**
   * These two are not wrapped in DoubleCheck, so this component adds no caching. Whether each
   * get() returns a new object depends on the factories themselves.
   */
  public Provider<AccountStatusChecker> accountStatusCheckerProvider;
  public Provider<BuzzPopupPrefs> buzzPopupPrefsProvider;

  /**
   * The module objects are only handed on to the provider classes, which null-check them. The
   * header map becomes a fixed-instance provider.
   */
  public AppComponent(ApplicationModule applicationModuleParam, AppModule2 appModule2Param,
      AppModule appModuleParam, NetworkModule networkModuleParam, Application applicationParam, Map<String, String> loadHeaderMap) {
    initialize(applicationModuleParam, appModule2Param, appModuleParam, networkModuleParam, applicationParam, loadHeaderMap);
  }

  /**
   * Assignment order matters. Each provider constructor captures the current value of the fields
   * it depends on, so a dependency assigned later would be captured as null and fail only when
   * get() runs. Nothing is built here: each DoubleCheck wrapper defers construction to its first
   * get(), then returns that same object on every later call, using double-checked locking across
   * threads.
   */
  private void initialize(final ApplicationModule applicationModuleParam,
      final AppModule2 appModule2Param, final AppModule appModuleParam,
      final NetworkModule networkModuleParam, final Application applicationParam, Map<String, String> loadHeaderMap) {
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Memoized, so the context derived from the Application is reused by the preference store and
    // by every ContextHolder the subcomponents create.
    this.contextProvider = DoubleCheck.provider(
        new ApplicationContextProvider(applicationModuleParam, applicationProvider));

    // Depends on contextProvider, so it must come after the line above.
    this.preferenceStoreProvider = DoubleCheck.provider(
        new PreferenceProvider(appModule2Param, contextProvider));
    this.loadBaseUrlProvider = DoubleCheck.provider(new BaseUrlProvider(appModuleParam));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(
        new LoggingInterceptorProvider(networkModuleParam));
    // Not memoized with DoubleCheck because it already returns the one map instance on every
    // get().
    this.loadRequestHeadersProvider = InstanceFactory.create(loadHeaderMap);
    this.provideHeaderInterceptorProvider = DoubleCheck.provider(
        new HeaderInterceptorProvider(networkModuleParam, loadRequestHeadersProvider));

    // Depends on the preference store, so preferenceStoreProvider must already be assigned.
    this.provideRefreshInterceptorProvider = DoubleCheck.provider(
        new RefreshInterceptorProvider(networkModuleParam, preferenceStoreProvider));
    // Takes all three interceptor providers. Moving this above any of them would capture a null
    // provider.
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        new OkHttpClientProvider(networkModuleParam,
            provideHttpLoggingInterceptorProvider, provideHeaderInterceptorProvider,
            provideRefreshInterceptorProvider));
    this.provideRxAdapterProvider = DoubleCheck.provider(new RxCallAdapterProvider(appModuleParam));
    this.provideGsonConverterProvider = DoubleCheck.provider(new GsonConverterProvider(appModuleParam));

    // Comes last among the network pieces because it consumes the base URL, client, call adapter
    // and converter providers assigned above.
    this.dataSourceProvider = DoubleCheck.provider(
        new RetrofitProvider(appModuleParam, loadBaseUrlProvider,
            provideOkHttpClientProvider, provideRxAdapterProvider,
            provideGsonConverterProvider));
    // Both depend on the preference store, and the checker also depends on the ApiService, so both
    // come after those providers.
    this.accountStatusCheckerProvider = new AccountStatusChecker_Factory(preferenceStoreProvider,
        dataSourceProvider);
    this.buzzPopupPrefsProvider = new BuzzPopupPrefsFactory(this.preferenceStoreProvider);
  }

  /**
   * The cast throws ClassCastException for any object that is not an AlroRoApplication. Activities
   * are injected through their own subcomponents instead.
   */
  @Override
  public void inject(Object injectParam) {
    injectAlroRoApplication((AlroRoApplication) injectParam);
  }

  /**
   * The application receives a new dispatching injector plus the two providers themselves rather
   * than their values. appInfoRepositoryProvider gets the account status checker provider, and
   * userRepositoryProvider gets the buzz popup prefs provider, so the application chooses when to
   * call get().
   */
  private AlroRoApplication injectAlroRoApplication(
      AlroRoApplication instance) {
    instance.dispatchingAndroidInjector = getDispatchingAndroidInjectorOfObject();
    instance.appInfoRepositoryProvider = accountStatusCheckerProvider;
    instance.userRepositoryProvider = buzzPopupPrefsProvider;
    return instance;
  }

  /**
   * Each call builds a new map and a new DispatchingAndroidInjector. The application and every
   * injected activity therefore hold separate injector objects over the same nine factory
   * providers. The second map is empty, so no entry is registered by class-name string; only the
   * nine class keys exist.
   */
  public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
  getMapOfClassOfAndProviderOfFactoryOf() {
    // The expected size 9 matches the nine put calls. Adding an activity needs a provider field, a
    // factory and subcomponent pair, and a put here. An activity class that is not a key has no
    // factory to dispatch to.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9)
        .put(MainActivity.class, mainSubcomponentFactoryProvider)
        .put(
            SettingsActivity.class, settingsSubcomponentFactoryProvider)
        .put(
            LockSettingsActivity.class, lockSettingsSubcomponentFactoryProvider)
        .put(
            LockScreenActivity.class, lockScreenSubcomponentFactoryProvider)
        .put(NotificationBoxActivity.class,
            notificationBoxSubcomponentFactoryProvider)
        .put(BarcodeActivity.class, barcodeSubcomponentFactoryProvider)
        .put(InputLockPasswordActivity.class,
            inputLockPasswordSubcomponentFactoryProvider)
        .put(TmsMessageActivity.class, tmsMessageSubcomponentFactoryProvider)
        .put(TmsMsgDetailActivity.class, tmsMsgDetailSubcomponentFactoryProvider)
        .build();
  }

  /**
   * create casts its argument to TmsMsgDetailActivity and passes a fresh module. Every call
   * therefore yields an independent subcomponent with its own view-model cache.
   */
  public final class TmsMsgDetailSubcomponentFactory implements AndroidInjector.Factory {

    public TmsMsgDetailSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return
          new TmsMsgDetailSubcomponentImpl(
              new TmsMsgDetailModule(), (TmsMsgDetailActivity) instance);
    }
  }

  /**
   * Holds one activity instance. The view model is memoized inside this object, so the activity
   * gets one view model for as long as it keeps this subcomponent's provider.
   */
  public final class TmsMsgDetailSubcomponentImpl implements AndroidInjector {

    public Provider<TmsMsgDetailActivity> activityProvider;
    public Provider<ContextHolder> contextHelperProvider;
    public Provider<TmsMsgDetailViewModel> viewModelProvider;

    public TmsMsgDetailSubcomponentImpl(TmsMsgDetailModule module, TmsMsgDetailActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final TmsMsgDetailModule tmsMsgDetailModuleParam,
        final TmsMsgDetailActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      // Not wrapped in DoubleCheck, so no caching is added for the holder passed to the view
      // model.
      this.contextHelperProvider = new ContextHolderFactory(contextProvider);
      // DoubleCheck defers building the view model until the activity first calls get() on the
      // provider it receives, then returns that same view model on later calls.
      this.viewModelProvider = DoubleCheck.provider(
          new TmsMsgDetailViewModelFactory(tmsMsgDetailModuleParam,
              activityProvider,
              contextHelperProvider,
              buzzPopupPrefsProvider));
    }

    @Override
    public void inject(Object instance) {
      injectTmsMsgDetailActivity((TmsMsgDetailActivity) instance);
    }

    /**
     * Each injection assigns a new PushSettingsStore and a new ContextHolder, built from the outer
     * memoized preference store, ApiService and context. The ContextHolder is created directly, so
     * it is a separate object from any holder contextHelperProvider gives the view model.
     */
    private TmsMsgDetailActivity injectTmsMsgDetailActivity(TmsMsgDetailActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      // The activity gets the provider, not a view model, so nothing is built until it asks.
      instance.provider = viewModelProvider;
      return instance;
    }
  }

  /**
   * Built the same way as the message-detail factory, differing only in module and activity type.
   */
  public final class TmsMessageSubcomponentFactory implements AndroidInjector.Factory {

    public TmsMessageSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return
          new TmsMessageSubcomponentImpl(
              new TmsMessageModule(), (TmsMessageActivity) instance);
    }
  }

  /**
   * Wired like the message-detail subcomponent: a memoized view model over the activity, a context
   * holder provider and the outer buzz popup prefs provider.
   */
  public final class TmsMessageSubcomponentImpl implements AndroidInjector {

    public Provider<TmsMessageActivity> activityProvider;
    public Provider<ContextHolder> contextHelperProvider;
    public Provider<TmsMessageViewModel> viewModelProvider;

    public TmsMessageSubcomponentImpl(TmsMessageModule module, TmsMessageActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final TmsMessageModule tmsMessageModuleParam,
        final TmsMessageActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      this.contextHelperProvider = new ContextHolderFactory(contextProvider);
      this.viewModelProvider = DoubleCheck.provider(
          new TmsMessageViewModelFactory(tmsMessageModuleParam,
              activityProvider,
              contextHelperProvider,
              buzzPopupPrefsProvider));
    }

    @Override
    public void inject(Object instance) {
      injectTmsMessageActivity((TmsMessageActivity) instance);
    }

    /**
     * Same field pattern as the detail activity. A new store and holder are built on every
     * injection, and the view model stays behind the provider.
     */
    private TmsMessageActivity injectTmsMessageActivity(TmsMessageActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();

      instance.provider = viewModelProvider;
      return instance;
    }
  }

  /**
   * Passes no module, because its subcomponent builds no view model.
   */
  public final class InputLockPasswordSubcomponentFactory implements AndroidInjector.Factory {

    public InputLockPasswordSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return new InputLockPasswordSubcomponentImpl((InputLockPasswordActivity) instance);
    }
  }

  /**
   * Keeps no state. The constructor ignores its activity argument, so everything it assigns comes
   * from the outer component at inject time.
   */
  public final class InputLockPasswordSubcomponentImpl implements AndroidInjector {

    public InputLockPasswordSubcomponentImpl(InputLockPasswordActivity instance) {
    }

    @Override
    public void inject(Object instance) {
      injectInputLockPasswordActivity((InputLockPasswordActivity) instance);
    }

    private InputLockPasswordActivity injectInputLockPasswordActivity(
        InputLockPasswordActivity instance) {
      // viewModelFactory() builds a new store on each call. settingsRepository and repository
      // therefore hold two distinct PushSettingsStore objects that share the same preference store
      // and ApiService.
      instance.settingsRepository = viewModelFactory();
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      instance.repository = viewModelFactory();
      return instance;
    }

    /**
     * Builds a new PushSettingsStore from the outer memoized preference store and ApiService on
     * every call. It caches nothing.
     */
    public final PushSettingsStore viewModelFactory() {
      return new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
    }

  }

  public final class BarcodeSubcomponentFactory implements AndroidInjector.Factory {

    public BarcodeSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return new BarcodeSubcomponentImpl((BarcodeActivity) instance);
    }
  }

  /**
   * Keeps no state, like the password subcomponent. The activity receives only the store, context
   * holder and injector, with no view-model provider.
   */
  public final class BarcodeSubcomponentImpl implements AndroidInjector {

    public BarcodeSubcomponentImpl(BarcodeActivity instance) {
    }

    @Override
    public void inject(Object instance) {
      injectBarcodeActivity((BarcodeActivity) instance);
    }

    private BarcodeActivity injectBarcodeActivity(BarcodeActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      return instance;
    }
  }

  public final class NotificationBoxSubcomponentFactory implements AndroidInjector.Factory {

    public NotificationBoxSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return
          new NotificationBoxSubcomponentImpl(
              new NotificationModule(), (NotificationBoxActivity) instance);
    }
  }

  /**
   * The view model here gets a repository over the preference store and ApiService, not a
   * PushSettingsStore or context holder.
   */
  public final class NotificationBoxSubcomponentImpl implements AndroidInjector {

    public Provider<NotificationBoxActivity> activityProvider;
    public Provider<NotificationRepository> repositoryProvider;
    public Provider<NotificationViewModel> viewModelProvider;

    public NotificationBoxSubcomponentImpl(NotificationModule module, NotificationBoxActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final NotificationModule notificationModuleParam,
        final NotificationBoxActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      // Not wrapped in DoubleCheck, so this subcomponent adds no caching for the repository.
      this.repositoryProvider = new NotificationRepository_Factory(preferenceStoreProvider, dataSourceProvider);
      // Memoized per subcomponent. The repository provider is passed unresolved, so
      // NotificationViewModelFactory decides when to call it.
      this.viewModelProvider = DoubleCheck.provider(
          new NotificationViewModelFactory(notificationModuleParam,
              activityProvider,
              repositoryProvider));
    }

    @Override
    public void inject(Object instance) {
      injectNotificationBoxActivity((NotificationBoxActivity) instance);
    }

    /**
     * The activity's settingsRepository is a new store built here. It is separate from whatever
     * the view model's repository provider returns.
     */
    private NotificationBoxActivity injectNotificationBoxActivity(NotificationBoxActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      instance.provider = viewModelProvider;
      return instance;
    }
  }

  public final class LockScreenSubcomponentFactory implements AndroidInjector.Factory {

    public LockScreenSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return
          new LockScreenSubcomponentImpl(
              new LockScreenModule(), (LockScreenActivity) instance);
    }
  }

  /**
   * The view model receives a PushSettingsStore_Factory provider. Its store is therefore a
   * different object from the new PushSettingsStore assigned to the activity's settingsRepository
   * in inject.
   */
  public final class LockScreenSubcomponentImpl implements AndroidInjector {

    public Provider<LockScreenActivity> activityProvider;
    public Provider<PushSettingsStore> viewModelFactoryProvider;
    public Provider<LockScreenViewModel> viewModelProvider;

    public LockScreenSubcomponentImpl(LockScreenModule module, LockScreenActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final LockScreenModule lockScreenModuleParam,
        final LockScreenActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      // Unwrapped factory over the outer preference store and ApiService. No caching is added
      // here.
      this.viewModelFactoryProvider = new PushSettingsStore_Factory(preferenceStoreProvider, dataSourceProvider);
      this.viewModelProvider = DoubleCheck.provider(
          new LockScreenViewModelFactory(lockScreenModuleParam,
              activityProvider,
              viewModelFactoryProvider));
    }

    @Override
    public void inject(Object instance) {
      injectLockScreenActivity((LockScreenActivity) instance);
    }

    /**
     * Same assignments as the other activities. The store built on this line is not shared with
     * the view model.
     */
    private LockScreenActivity injectLockScreenActivity(LockScreenActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      instance.provider = viewModelProvider;
      return instance;
    }
  }

  public final class LockSettingsSubcomponentFactory implements AndroidInjector.Factory {

    public LockSettingsSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return
          new LockSettingsSubcomponentImpl(
              new LockSettingsModule(), (LockSettingsActivity) instance);
    }
  }

  /**
   * Wired like the lock-screen subcomponent. The view model gets its own store provider, separate
   * from the activity's injected store.
   */
  public final class LockSettingsSubcomponentImpl implements AndroidInjector {

    public Provider<LockSettingsActivity> activityProvider;
    public Provider<PushSettingsStore> viewModelFactoryProvider;
    public Provider<LockSettingsViewModel> viewModelProvider;

    public LockSettingsSubcomponentImpl(LockSettingsModule module, LockSettingsActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final LockSettingsModule lockSettingsModuleParam,
        final LockSettingsActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      // Unwrapped, so this subcomponent adds no caching for the view model's store.
      this.viewModelFactoryProvider = new PushSettingsStore_Factory(preferenceStoreProvider, dataSourceProvider);
      this.viewModelProvider = DoubleCheck.provider(
          new LockSettingsViewModelFactory(lockSettingsModuleParam,
              activityProvider,
              viewModelFactoryProvider));
    }

    @Override
    public void inject(Object instance) {
      injectLockSettingsActivity((LockSettingsActivity) instance);
    }

    private LockSettingsActivity injectLockSettingsActivity(LockSettingsActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      instance.provider = viewModelProvider;
      return instance;
    }
  }

  public final class SettingsSubcomponentFactory implements AndroidInjector.Factory {

    public SettingsSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return
          new SettingsSubcomponentImpl(new SettingsModule(), (SettingsActivity) instance);
    }
  }

  /**
   * Wired like the lock subcomponents: a memoized view model over the activity and a
   * PushSettingsStore_Factory provider.
   */
  public final class SettingsSubcomponentImpl implements AndroidInjector {

    public Provider<SettingsActivity> activityProvider;
    public Provider<PushSettingsStore> viewModelFactoryProvider;
    public Provider<SettingsViewModel> viewModelProvider;

    public SettingsSubcomponentImpl(SettingsModule module, SettingsActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final SettingsModule settingsModuleParam,
        final SettingsActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      this.viewModelFactoryProvider = new PushSettingsStore_Factory(preferenceStoreProvider, dataSourceProvider);
      this.viewModelProvider = DoubleCheck.provider(
          new SettingsViewModelFactory(settingsModuleParam,
              activityProvider,
              viewModelFactoryProvider));
    }

    @Override
    public void inject(Object instance) {
      injectSettingsActivity((SettingsActivity) instance);
    }

    /**
     * Assigns fresh store and holder objects on each injection, and hands over the view-model
     * provider unresolved.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      instance.provider = viewModelProvider;
      return instance;
    }
  }

  public final class MainSubcomponentFactory implements AndroidInjector.Factory {

    public MainSubcomponentFactory() {
    }

    @Override
    public AndroidInjector create(Object instance) {
      return new MainSubcomponentImpl(new MainModule(), (MainActivity) instance);
    }
  }

  /**
   * The only subcomponent whose view model takes the account status checker provider. It builds no
   * provider of its own besides the activity instance and the view model.
   */
  public final class MainSubcomponentImpl implements AndroidInjector {

    public Provider<MainActivity> activityProvider;
    public Provider<MainViewModel> viewModelProvider;

    public MainSubcomponentImpl(MainModule module, MainActivity instance) {
      initialize(module, instance);
    }

    private void initialize(final MainModule mainModuleParam, final MainActivity instance) {
      this.activityProvider = InstanceFactory.create(instance);
      // The view model is given the outer popup prefs and account checker providers rather than
      // values. When they are read is up to MainViewModelFactory.
      this.viewModelProvider = DoubleCheck.provider(
          new MainViewModelFactory(mainModuleParam,
              activityProvider,
              buzzPopupPrefsProvider,
              accountStatusCheckerProvider));
    }

    @Override
    public void inject(Object instance) {
      injectMainActivity((MainActivity) instance);
    }

    /**
     * Same field pattern as the other activities. The store built here is separate from anything
     * the view model obtains through its providers.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      instance.settingsRepository = new PushSettingsStore(preferenceStoreProvider.get(), dataSourceProvider.get());
      instance.userRepository = new ContextHolder(contextProvider.get());
      instance.injector = getDispatchingAndroidInjectorOfObject();
      instance.provider = viewModelProvider;
      return instance;
    }
  }
}
