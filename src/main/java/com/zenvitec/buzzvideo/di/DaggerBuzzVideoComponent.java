package com.zenvitec.buzzvideo.di;

import android.content.Context;

import com.zenvitec.buzzvideo.BuzzVideoView;
import com.zenvitec.buzzvideo.BuzzVideoView_MembersInjector;
import com.zenvitec.buzzvideo.CustomOverlayProvider;
import com.zenvitec.buzzvideo.VideoClickChecker;
import com.zenvitec.buzzvideo.VideoEventListener;
import com.zenvitec.buzzvideo.VideoRewardEventListener;
import com.zenvitec.buzzvideo.auth.VideoAuthManager;
import com.zenvitec.buzzvideo.domain.LandingBrowserUsecase;
import com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase;
import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase;
import com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase;
import com.zenvitec.buzzvideo.landing.VideoLandingActivity;
import com.zenvitec.buzzvideo.landing.VideoLandingActivity_MembersInjector;
import com.zenvitec.buzzvideo.landing.VideoLandingCaller;
import com.zenvitec.buzzvideo.middlewares.AudioFocusMiddleware;
import com.zenvitec.buzzvideo.middlewares.AudioFocusMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.BackMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.BenefitControllerMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.CallingStateMiddleware;
import com.zenvitec.buzzvideo.middlewares.CallingStateMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.ErrorHandlerMiddleware;
import com.zenvitec.buzzvideo.middlewares.ErrorHandlerMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.EventCallbackMiddleware;
import com.zenvitec.buzzvideo.middlewares.EventCallbackMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.LandingFullscreenMiddleware;
import com.zenvitec.buzzvideo.middlewares.LandingFullscreenMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.PlayerMiddleware;
import com.zenvitec.buzzvideo.middlewares.PlayerMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.RewardMiddleware;
import com.zenvitec.buzzvideo.middlewares.RewardMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.TrackerMiddleware;
import com.zenvitec.buzzvideo.middlewares.TrackerMiddleware_Factory;
import com.zenvitec.buzzvideo.middlewares.VideoLoaderMiddleware;
import com.zenvitec.buzzvideo.middlewares.VideoLoaderMiddleware_Factory;
import com.zenvitec.buzzvideo.player.VideoPlayer;
import com.zenvitec.buzzvideo.player.exo.ExoVideoPlayer;
import com.zenvitec.buzzvideo.redux.BuzzVideoAppState;
import com.zenvitec.buzzvideo.redux.Middleware;
import com.zenvitec.buzzvideo.redux.Store;
import com.zenvitec.buzzvideo.util.AudioFocusChecker_Factory;
import com.zenvitec.buzzvideo.util.AutoPlayChecker;
import com.zenvitec.buzzvideo.util.AutoPlayChecker_Factory;
import com.zenvitec.buzzvideo.util.CallingStateChecker_Factory;

import g.c.c_2;
import g.c.d_2;

import i.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One component instance owns one provider graph. It is wired once in the constructor, and both
 * inject methods draw their store and player from it.
 */
public final class DaggerBuzzVideoComponent implements BuzzVideoComponent {
  public a<Context> contextProvider;

  public a<VideoPlayer> playerProvider;

  public a<VideoClickChecker> clickCheckerProvider;

  public a<VideoAuthManager> authManagerProvider;

  public a<PlayerMiddleware<BuzzVideoAppState>> playerMiddlewareProvider;

  public a<RequestRewardPostbackUsecase> rewardPostbackUsecaseProvider;

  public a<RewardMiddleware<BuzzVideoAppState>> rewardMiddlewareProvider;

  public a<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider;

  public a<VideoLoaderMiddleware<BuzzVideoAppState>> videoLoaderMiddlewareProvider;

  public a<TrackerMiddleware<BuzzVideoAppState>> trackerMiddlewareProvider;

  public a<LandingBrowserUsecase> landingBrowserUsecaseProvider;

  public a<LandingFullscreenMiddleware> landingFullscreenMiddlewareProvider;

  public a<AudioFocusMiddleware<BuzzVideoAppState>> audioFocusMiddlewareProvider;

  public a<CallingStateMiddleware<BuzzVideoAppState>> callingStateMiddlewareProvider;

  public a<EventCallbackMiddleware<BuzzVideoAppState>> eventCallbackMiddlewareProvider;

  public a<ErrorHandlerMiddleware<BuzzVideoAppState>> errorHandlerMiddlewareProvider;

  public a<Set<Middleware<BuzzVideoAppState>>> middlewaresSetProvider;

  public a<BuzzVideoAppState> stateProvider;

  public a<Store<BuzzVideoAppState>> storeProvider;

  /**
   * Kept as a plain field because the landing activity receives this exact object.
   * LandingFullscreenMiddleware instead reaches it through a provider built in initialize.
   */
  public final VideoLandingCaller<BuzzVideoAppState> landingCaller;

  public DaggerBuzzVideoComponent(Context contextParam, BuzzVideoAppState stateParam,
      RequestRewardPostbackUsecase requestRewardPostbackUsecaseParam,
      RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecaseParam,
      RequestEventUrlsUsecase requestEventUrlsUsecaseParam,
      LandingBrowserUsecase landingBrowserUsecaseParam,
      CustomOverlayProvider overlayProviderParam,
      VideoClickChecker videoClickCheckerParam, VideoAuthManager videoAuthManagerParam,
      ExoVideoPlayer.AdViewProvider adViewProviderParam, VideoLandingCaller landingCallerParam,
      VideoEventListener videoEventListenerParam,
      VideoRewardEventListener videoRewardEventListenerParam) {
    this.landingCaller = landingCallerParam;
    initialize(contextParam, stateParam, requestRewardPostbackUsecaseParam, requestClickAndFetchVideoItemUsecaseParam, requestEventUrlsUsecaseParam, landingBrowserUsecaseParam, overlayProviderParam, videoClickCheckerParam, videoAuthManagerParam, adViewProviderParam, landingCallerParam, videoEventListenerParam, videoRewardEventListenerParam);

  }

  /**
   * Factory holds no state, so each call returns an interchangeable instance.
   */
  public static BuzzVideoComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final Context contextParam, final BuzzVideoAppState stateParam,
      final RequestRewardPostbackUsecase requestRewardPostbackUsecaseParam,
      final RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecaseParam,
      final RequestEventUrlsUsecase requestEventUrlsUsecaseParam,
      final LandingBrowserUsecase landingBrowserUsecaseParam,
      final CustomOverlayProvider overlayProviderParam,
      final VideoClickChecker videoClickCheckerParam, final VideoAuthManager videoAuthManagerParam,
      final ExoVideoPlayer.AdViewProvider adViewProviderParam, VideoLandingCaller landingCallerParam,
      VideoEventListener videoEventListenerParam,
      VideoRewardEventListener videoRewardEventListenerParam) {
    // Order matters here. Each create call reads the provider fields at that moment, so every
    // shared field must be assigned before its first use, or null is passed on. The shared fields
    // are contextProvider, playerProvider, clickCheckerProvider, authManagerProvider and
    // fetchVideoItemUsecaseProvider.
    this.contextProvider = new c_2<>(contextParam);
    // This same playerProvider field is passed to PlayerMiddleware and the store factory, and both
    // inject methods read it.
    this.playerProvider = g.c.a.a(BuzzVideoModule_ProvidesPlayerFactory.create(contextProvider, new c_2<>(adViewProviderParam)));
    this.clickCheckerProvider = new c_2<>(videoClickCheckerParam);
    this.authManagerProvider = new c_2<>(videoAuthManagerParam);
    this.playerMiddlewareProvider = PlayerMiddleware_Factory.create(contextProvider, playerProvider, clickCheckerProvider, authManagerProvider, AutoPlayChecker_Factory.create());
    this.rewardPostbackUsecaseProvider = new c_2<>(requestRewardPostbackUsecaseParam);
    this.rewardMiddlewareProvider = RewardMiddleware_Factory.create(contextProvider, rewardPostbackUsecaseProvider, new c_2<>(videoRewardEventListenerParam));
    this.fetchVideoItemUsecaseProvider = new c_2<>(requestClickAndFetchVideoItemUsecaseParam);
    // The auth manager provider is shared with PlayerMiddleware and LandingFullscreenMiddleware
    // rather than wrapped again.
    this.videoLoaderMiddlewareProvider = VideoLoaderMiddleware_Factory.create(contextProvider, fetchVideoItemUsecaseProvider, authManagerProvider);
    this.trackerMiddlewareProvider = TrackerMiddleware_Factory.create(new c_2<>(requestEventUrlsUsecaseParam));
    this.landingBrowserUsecaseProvider = new c_2<>(landingBrowserUsecaseParam);
    // Reuses the fetch usecase and click checker providers from PlayerMiddleware and
    // VideoLoaderMiddleware. The landing caller gets a wrapper of its own here.
    this.landingFullscreenMiddlewareProvider = LandingFullscreenMiddleware_Factory.create(contextProvider, fetchVideoItemUsecaseProvider, landingBrowserUsecaseProvider, new c_2<>(landingCallerParam), clickCheckerProvider, authManagerProvider);
    this.audioFocusMiddlewareProvider = AudioFocusMiddleware_Factory.create(AudioFocusChecker_Factory.create(contextProvider));
    this.callingStateMiddlewareProvider = CallingStateMiddleware_Factory.create(CallingStateChecker_Factory.create(contextProvider));
    this.eventCallbackMiddlewareProvider = EventCallbackMiddleware_Factory.create(new c_2<>(videoEventListenerParam));
    this.errorHandlerMiddlewareProvider = ErrorHandlerMiddleware_Factory.create(contextProvider);
    int setFactoryConstant = d_2.a;
    // Capacity 11 matches the eleven adds below. The list still grows if more are added.
    List individualProviders = new ArrayList<>(11);
    // No middleware is contributed as a whole collection, only as single providers.
    List collectionProviders = Collections.emptyList();
    individualProviders.add(playerMiddlewareProvider);
    individualProviders.add(rewardMiddlewareProvider);
    individualProviders.add(videoLoaderMiddlewareProvider);
    individualProviders.add(trackerMiddlewareProvider);
    individualProviders.add(landingFullscreenMiddlewareProvider);
    // BenefitControllerMiddleware and BackMiddleware take no dependencies, so their factories are
    // created inline and not kept in fields.
    individualProviders.add(BenefitControllerMiddleware_Factory.create());
    individualProviders.add(audioFocusMiddlewareProvider);
    individualProviders.add(callingStateMiddlewareProvider);
    individualProviders.add(eventCallbackMiddlewareProvider);
    individualProviders.add(errorHandlerMiddlewareProvider);
    individualProviders.add(BackMiddleware_Factory.create());
    // These eleven providers make up the Set of middlewares the store factory receives.
    this.middlewaresSetProvider = new d_2<>(individualProviders, collectionProviders, null);
    this.stateProvider = new c_2<>(stateParam);
    // A missing overlay provider is bound to the shared empty instance factory
    a overlayProvider = overlayProviderParam == null ? c_2.a : new c_2<>(overlayProviderParam);
    // The store is built from the same player provider the middlewares use, plus the middleware
    // set, the initial state and the overlay provider chosen just above.
    this.storeProvider = g.c.a.a(BuzzVideoModule_ProvidesStoreFactory.create(playerProvider, middlewaresSetProvider, stateProvider, overlayProvider));
  }

  @Override
  public void inject(BuzzVideoView view) {
    injectBuzzVideoView(view);
  }

  @Override
  public void inject(VideoLandingActivity activity) {
    injectVideoLandingActivity(activity);
  }

  /**
   * Injects the store, the player and an AutoPlayChecker. The checker is a new object for each
   * injected view, distinct from the one PlayerMiddleware gets through AutoPlayChecker_Factory.
   */
  private BuzzVideoView injectBuzzVideoView(BuzzVideoView instance) {
    BuzzVideoView_MembersInjector.injectStore(instance, storeProvider.get());
    BuzzVideoView_MembersInjector.injectPlayer(instance, playerProvider.get());
    BuzzVideoView_MembersInjector.injectAutoPlayChecker(instance, new AutoPlayChecker());
    return instance;
  }

  /**
   * The activity gets the landingCaller field itself, not a provider result.
   */
  private VideoLandingActivity injectVideoLandingActivity(VideoLandingActivity instance) {
    VideoLandingActivity_MembersInjector.injectPlayer(instance, playerProvider.get());
    VideoLandingActivity_MembersInjector.injectStore(instance, storeProvider.get());
    VideoLandingActivity_MembersInjector.injectVideoLandingCaller(instance, landingCaller);
    return instance;
  }

  /**
   * Each create call builds an independent component with its own provider graph. Views or
   * activities injected from different components therefore draw from different graphs.
   */
  public static final class Factory implements BuzzVideoComponent.Factory {
    @Override
    public BuzzVideoComponent create(Context contextParam, BuzzVideoAppState stateParam,
        RequestRewardPostbackUsecase requestRewardPostbackUsecaseParam,
        RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecaseParam,
        RequestEventUrlsUsecase requestEventUrlsUsecaseParam,
        LandingBrowserUsecase landingBrowserUsecaseParam,
        CustomOverlayProvider<BuzzVideoAppState> overlayProviderParam,
        VideoClickChecker videoClickCheckerParam, VideoAuthManager videoAuthManagerParam,
        ExoVideoPlayer.AdViewProvider adViewProviderParam,
        VideoLandingCaller<BuzzVideoAppState> landingCallerParam,
        VideoEventListener videoEventListenerParam,
        VideoRewardEventListener videoRewardEventListenerParam) {
      // The typed overlay provider and landing caller are passed into the constructor's raw-typed
      // parameters unchanged.
      return new DaggerBuzzVideoComponent(contextParam, stateParam, requestRewardPostbackUsecaseParam, requestClickAndFetchVideoItemUsecaseParam, requestEventUrlsUsecaseParam, landingBrowserUsecaseParam, overlayProviderParam, videoClickCheckerParam, videoAuthManagerParam, adViewProviderParam, landingCallerParam, videoEventListenerParam, videoRewardEventListenerParam);
    }
  }
}
