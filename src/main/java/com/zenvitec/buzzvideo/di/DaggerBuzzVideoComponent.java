/*
 * Wires the video feature's object graph. Factory.create calls the constructor, which keeps the
 * landing caller and calls initialize. initialize wraps each caller-supplied value in an
 * InstanceFactory and chains these into providers for the player, eleven middlewares, the
 * middleware set and the store. The player and store providers are wrapped in DoubleCheck, so
 * within one component each is built once on first get(). The same instances are then injected
 * into both BuzzVideoView and VideoLandingActivity.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SetFactory;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class DaggerBuzzVideoComponent implements BuzzVideoComponent {
  /**
   * These fields are assigned only in initialize. Each factory captures a field's value when its
   * create is called, so a field must be set before any provider that uses it is built.
   */
  public Provider<Context> contextProvider;

  /**
   * Memoized through DoubleCheck, so the player middleware, the store factory and both inject
   * paths all obtain the same VideoPlayer.
   */
  public Provider<VideoPlayer> playerProvider;

  public Provider<VideoClickChecker> clickCheckerProvider;

  public Provider<VideoAuthManager> authManagerProvider;

  public Provider<PlayerMiddleware<BuzzVideoAppState>> playerMiddlewareProvider;

  public Provider<RequestRewardPostbackUsecase> rewardPostbackUsecaseProvider;

  public Provider<RewardMiddleware<BuzzVideoAppState>> rewardMiddlewareProvider;

  public Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider;

  public Provider<VideoLoaderMiddleware<BuzzVideoAppState>> videoLoaderMiddlewareProvider;

  public Provider<TrackerMiddleware<BuzzVideoAppState>> trackerMiddlewareProvider;

  public Provider<LandingBrowserUsecase> landingBrowserUsecaseProvider;

  public Provider<LandingFullscreenMiddleware> landingFullscreenMiddlewareProvider;

  public Provider<AudioFocusMiddleware<BuzzVideoAppState>> audioFocusMiddlewareProvider;

  public Provider<CallingStateMiddleware<BuzzVideoAppState>> callingStateMiddlewareProvider;

  public Provider<EventCallbackMiddleware<BuzzVideoAppState>> eventCallbackMiddlewareProvider;

  public Provider<ErrorHandlerMiddleware<BuzzVideoAppState>> errorHandlerMiddlewareProvider;

  /**
   * Only storeProvider reads this set, and storeProvider is memoized. The middlewares in it are
   * therefore built once per component, even though their own providers are unscoped.
   */
  public Provider<Set<Middleware<BuzzVideoAppState>>> middlewaresSetProvider;

  public Provider<BuzzVideoAppState> stateProvider;

  /**
   * Memoized, so the view and the landing activity share one Store and, with it, one state and one
   * middleware chain.
   */
  public Provider<Store<BuzzVideoAppState>> storeProvider;

  /**
   * Held as a plain field because injectVideoLandingActivity hands over this exact object.
   * initialize wraps the same object separately for the fullscreen middleware.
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
    // Assigned here because the field is final; initialize only builds providers.
    this.landingCaller = landingCallerParam;
    initialize(contextParam, stateParam, requestRewardPostbackUsecaseParam, requestClickAndFetchVideoItemUsecaseParam, requestEventUrlsUsecaseParam, landingBrowserUsecaseParam, overlayProviderParam, videoClickCheckerParam, videoAuthManagerParam, adViewProviderParam, landingCallerParam, videoEventListenerParam, videoRewardEventListenerParam);

  }

  /**
   * Returns a new stateless Factory. Each create call on it builds a separate component with its
   * own player and store.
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
    // Context, player, click checker and auth manager come first because the player middleware
    // captures them. Moving the playerProvider assignment below that middleware would hand its
    // factory a null provider.
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck makes the first get() create the player and every later get() return the same
    // one. The ad view provider is wrapped inline because nothing else uses it.
    this.playerProvider = DoubleCheck.provider(BuzzVideoModule_ProvidesPlayerFactory.create(contextProvider, InstanceFactory.create(adViewProviderParam)));
    this.clickCheckerProvider = InstanceFactory.create(videoClickCheckerParam);
    this.authManagerProvider = InstanceFactory.create(videoAuthManagerParam);
    // AutoPlayChecker_Factory.create() takes no dependencies. This middleware's checker is
    // therefore separate from the one given to the view in injectBuzzVideoView.
    this.playerMiddlewareProvider = PlayerMiddleware_Factory.create(contextProvider, playerProvider, clickCheckerProvider, authManagerProvider, AutoPlayChecker_Factory.create());
    this.rewardPostbackUsecaseProvider = InstanceFactory.create(requestRewardPostbackUsecaseParam);
    this.rewardMiddlewareProvider = RewardMiddleware_Factory.create(contextProvider, rewardPostbackUsecaseProvider, InstanceFactory.create(videoRewardEventListenerParam));
    this.fetchVideoItemUsecaseProvider = InstanceFactory.create(requestClickAndFetchVideoItemUsecaseParam);
    this.videoLoaderMiddlewareProvider = VideoLoaderMiddleware_Factory.create(contextProvider, fetchVideoItemUsecaseProvider, authManagerProvider);
    // The event URL use case is wrapped inline, like the two listeners, because only one
    // middleware depends on it.
    this.trackerMiddlewareProvider = TrackerMiddleware_Factory.create(InstanceFactory.create(requestEventUrlsUsecaseParam));
    this.landingBrowserUsecaseProvider = InstanceFactory.create(landingBrowserUsecaseParam);
    // The fetch use case, click checker and auth manager providers are shared with the other
    // middlewares, so all of them see the same caller-supplied objects.
    this.landingFullscreenMiddlewareProvider = LandingFullscreenMiddleware_Factory.create(contextProvider, fetchVideoItemUsecaseProvider, landingBrowserUsecaseProvider, InstanceFactory.create(landingCallerParam), clickCheckerProvider, authManagerProvider);
    this.audioFocusMiddlewareProvider = AudioFocusMiddleware_Factory.create(AudioFocusChecker_Factory.create(contextProvider));
    this.callingStateMiddlewareProvider = CallingStateMiddleware_Factory.create(CallingStateChecker_Factory.create(contextProvider));
    this.eventCallbackMiddlewareProvider = EventCallbackMiddleware_Factory.create(InstanceFactory.create(videoEventListenerParam));
    this.errorHandlerMiddlewareProvider = ErrorHandlerMiddleware_Factory.create(contextProvider);
    // The capacity of 11 matches the eleven add calls below. The raw list holds providers of
    // different middleware subtypes until the cast in the loop.
    List individualProviders = new ArrayList<>(11);
    // No provider contributes a whole collection, so the builder gets zero collection slots.
    List collectionProviders = Collections.emptyList();
    individualProviders.add(playerMiddlewareProvider);
    individualProviders.add(rewardMiddlewareProvider);
    individualProviders.add(videoLoaderMiddlewareProvider);
    individualProviders.add(trackerMiddlewareProvider);
    individualProviders.add(landingFullscreenMiddlewareProvider);
    // BenefitControllerMiddleware and BackMiddleware have no dependencies, so they are created
    // inline without fields.
    individualProviders.add(BenefitControllerMiddleware_Factory.create());
    individualProviders.add(audioFocusMiddlewareProvider);
    individualProviders.add(callingStateMiddlewareProvider);
    individualProviders.add(eventCallbackMiddlewareProvider);
    individualProviders.add(errorHandlerMiddlewareProvider);
    individualProviders.add(BackMiddleware_Factory.create());
    // The builder is sized with the exact counts: 11 individual providers and 0 collection
    // providers.
    SetFactory.Builder<Middleware<BuzzVideoAppState>> setBuilder = SetFactory.builder(individualProviders.size(), collectionProviders.size());
    // The cast is not checked at runtime. It relies on each added provider producing a Middleware
    // of BuzzVideoAppState.
    for (Object provider : individualProviders) setBuilder.addProvider((Provider<Middleware<BuzzVideoAppState>>) provider);
    this.middlewaresSetProvider = setBuilder.build();
    // The given state becomes the store's initial state, and every get() returns that same object.
    this.stateProvider = InstanceFactory.create(stateParam);
    // A missing overlay provider is bound to the shared empty instance factory
    Provider overlayProvider = overlayProviderParam == null ? InstanceFactory.createNullable(null) : InstanceFactory.create(overlayProviderParam);
    // When no overlay provider was supplied, the overlay provider here yields null, and the store
    // factory passes that null on to the module.
    this.storeProvider = DoubleCheck.provider(BuzzVideoModule_ProvidesStoreFactory.create(playerProvider, middlewaresSetProvider, stateProvider, overlayProvider));
  }

  @Override
  public void inject(BuzzVideoView view) {
    // The first inject on a component builds the store and, through the store factory, the player
    // and all the middlewares.
    injectBuzzVideoView(view);
  }

  @Override
  public void inject(VideoLandingActivity activity) {
    injectVideoLandingActivity(activity);
  }

  /**
   * The store is requested before the player, but both are memoized, so the view receives the same
   * player the store was built with. The AutoPlayChecker is new for each injection.
   */
  private BuzzVideoView injectBuzzVideoView(BuzzVideoView instance) {
    BuzzVideoView_MembersInjector.injectStore(instance, storeProvider.get());
    BuzzVideoView_MembersInjector.injectPlayer(instance, playerProvider.get());
    BuzzVideoView_MembersInjector.injectAutoPlayChecker(instance, new AutoPlayChecker());
    return instance;
  }

  private VideoLandingActivity injectVideoLandingActivity(VideoLandingActivity instance) {
    // Injects the same shared player and store as the view, plus the landing caller given to the
    // component.
    VideoLandingActivity_MembersInjector.injectPlayer(instance, playerProvider.get());
    VideoLandingActivity_MembersInjector.injectStore(instance, storeProvider.get());
    VideoLandingActivity_MembersInjector.injectVideoLandingCaller(instance, landingCaller);
    return instance;
  }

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
      // The typed arguments pass straight through in the same order. Nulls are handled only in
      // initialize, where only the overlay provider has a null branch.
      return new DaggerBuzzVideoComponent(contextParam, stateParam, requestRewardPostbackUsecaseParam, requestClickAndFetchVideoItemUsecaseParam, requestEventUrlsUsecaseParam, landingBrowserUsecaseParam, overlayProviderParam, videoClickCheckerParam, videoAuthManagerParam, adViewProviderParam, landingCallerParam, videoEventListenerParam, videoRewardEventListenerParam);
    }
  }
}
