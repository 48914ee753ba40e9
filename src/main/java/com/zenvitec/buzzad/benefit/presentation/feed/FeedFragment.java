/*
 * Hosts a feed screen with two tabs, ad and shopping, in a ViewPager driven by a TabLayout, plus
 * optional header views, a profile banner, a banner ad and a floating opt-in button. Configuration
 * arrives through init, which injects dependencies and then calls setUpViewModel and setUpView.
 * onViewCreated calls the same pair, and both return early until the view, the FeedConfig and the
 * injected factory all exist, so whichever of init and view creation comes last does the setup.
 * Child tab fragments are wired in initAdTabFragment and initCpsTabFragment, reached from both
 * init and onAttachFragment. Tab scrolls fan out through feedScrollListener, and lifecycle
 * callbacks send first-open and stay-duration events under one sessionId.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager;
import com.zenvitec.buzzad.benefit.presentation.feed.banner.FeedBannerAdView;
import com.zenvitec.buzzad.benefit.presentation.feed.config.FeedBannerConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.ProfileFeedHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.AppBarOffsetListener;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.BannerConfigObserver;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.BaseRewardObserver;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.BridgePointBaseRewardObserver;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.FeedPageChangeListener;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.FeedPagerAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.HeaderBannerAdListener;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.OptInAndShowPopSuccessObserver;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.OverlayBannerAdListener;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.OverlayBannerScrollListener;
import com.zenvitec.buzzad.benefit.presentation.feed.internal.TotalRewardObserver;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.BuzzLog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Implements the native ad event listener because it registers itself on both tab fragments in
 * initAdTabFragment and initCpsTabFragment, so their ad clicks and participations come back here.
 */
public class FeedFragment extends Fragment implements NativeAdView.OnNativeAdEventListener {
    public static final String TAG = FeedFragment.class.getSimpleName();

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate to carry the config and
     * entry point across recreation.
     */
    public static final String KEY_FEED_CONFIG = "com.zenvitec.buzzad.benefit.presentation.feed.KEY_FEED_CONFIG";
    public static final String KEY_ENTRY_POINT = "com.zenvitec.buzzad.benefit.presentation.feed.KEY_ENTRY_POINT";

    /**
     * Not injected: onCreate builds it from the EXTAUTH_PROVIDER feature config, and it stays null
     * when that config or its factory is absent, so every use checks for null first.
     */
    public ExtauthProviderManager extauthProviderManager;
    /**
     * These injected fields stay null until init runs the feed component injection; the lifecycle
     * methods and setUpView check them before use.
     */
    @Inject public PrivacyPolicyManager privacyPolicyManager;
    @Inject public FeedEventTracker feedEventTracker;
    @Inject public FeedViewModelFactory feedViewModelFactory;
    @Inject public OptInAndShowCommand optInAndShowCommand;

    public FeedConfig feedConfig;
    public EntryPoint entryPoint;
    public View rootView;
    public ViewPager viewPager;
    public ViewGroup firstHeaderLayout;
    public ViewGroup secondHeaderLayout;
    public ViewGroup notificationLayout;
    public OptInAndShowPopButton optInAndShowPopButton;
    public TabLayout tabLayout;
    public View headerView;
    public AppBarLayout appBarLayout;
    public View paddingView;
    public FeedHeaderViewAdapter headerViewAdapter;
    public FeedTabFragment adTabFragment;
    public FeedTabFragment cpsTabFragment;
    public FeedViewModel feedViewModel;

    /**
     * Wall-clock time of the latest onResume; onPause subtracts it to add the visible span to
     * stayDuration.
     */
    public long lastResumeTime;
    /**
     * Total visible milliseconds summed over every resume and pause pair of this instance,
     * reported in onDestroyView.
     */
    public long stayDuration = 0L;
    /**
     * Limits the FIRST_OPEN event to one send per fragment instance.
     */
    public boolean firstOpenTracked = false;
    public FeedBannerAdView feedBannerAdView;

    public FeedEventListener feedEventListener = null;

    /**
     * Random per-instance id attached to each event tracked here and handed to both tab fragments,
     * so their events share it. It is not written in onSaveInstanceState, so a recreated fragment
     * gets a new id.
     */
    public String sessionId = UUID.randomUUID().toString();

    /**
     * The one listener given to the tab fragments; it fans each scroll out to the header client,
     * the overlay banner listener and the pop button. Those targets can be set or replaced later
     * without registering again with the tabs. The pop button receives only the horizontal delta.
     */
    public final FeedScrollListener feedScrollListener = new FeedScrollListener() {
        @Override
        public void onScroll(int dx, int dy) {
            if (headerScrollListener != null) {
                headerScrollListener.onScroll(dx, dy);
            }
            if (overlayScrollListener != null) {
                overlayScrollListener.onScroll(dx, dy);
            }
            if (optInAndShowPopButton != null) {
                optInAndShowPopButton.onScroll(dx);
            }
        }
    };
    /**
     * Set by the FeedScrollListener overload of setFeedHeaderAnimationSettings.
     */
    public FeedScrollListener headerScrollListener = null;
    /**
     * Set by loadBanner only for the OVERLAY placement.
     */
    public FeedScrollListener overlayScrollListener = null;
    /**
     * Null until a slideInView animation first finishes, then the wall-clock time of the latest
     * finish.
     */
    public Long animationEndTime = null;

    /**
     * Created lazily in setUpView and reused for each new app bar layout.
     */
    public AppBarLayout.OnOffsetChangedListener appBarOffsetListener = null;

    public FeedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only on recreation; on a fresh start these values come from init. They are restored
        // before super.onCreate, so the config is already present if restored child tab fragments
        // attach during that call and reach onAttachFragment.
        if (savedInstanceState != null) {
            feedConfig = (FeedConfig) savedInstanceState.getSerializable(KEY_FEED_CONFIG);
            entryPoint = savedInstanceState.getParcelable(KEY_ENTRY_POINT);
        }
        ExtauthProviderConfig extauthProviderConfig = BuzzAdBenefitBase.getInstance().getConfig().getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        if(extauthProviderConfig != null && extauthProviderConfig.extauthProviderManagerFactory != null) {
            // The manager is tied to this fragment's lifecycle, and without the feature config
            // onClicked and onParticipated skip the point history request.
            extauthProviderManager = extauthProviderConfig.extauthProviderManagerFactory.getProviderManager(requireContext(), getLifecycle());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and caches views; no config is applied here because init may not have run
        // yet.
        rootView = inflater.inflate(R.layout.bz_fragment_feed, container, false);
        viewPager = rootView.findViewById(R.id.feedViewPager);
        tabLayout = rootView.findViewById(R.id.feedTabLayout);
        appBarLayout = rootView.findViewById(R.id.feedAppBarLayout);
        paddingView = rootView.findViewById(R.id.paddingView);
        firstHeaderLayout = rootView.findViewById(R.id.feedFirstHeaderLayout);
        secondHeaderLayout = rootView.findViewById(R.id.feedSecondHeaderLayout);
        notificationLayout = rootView.findViewById(R.id.feedNotificationLayout);
        optInAndShowPopButton = rootView.findViewById(R.id.optInAndShowPopButton);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model goes first because setUpView reads feedViewModel to pick the starting
        // page and to load a banner config the model already holds.
        setUpViewModel();
        setUpView();
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();

        // A null tracker means init has not injected yet; the flag then stays false, so a resume
        // after init still sends FIRST_OPEN. A missing entry point name, unit id or session id is
        // sent as an empty string instead of being left out.
        if (feedEventTracker != null && !firstOpenTracked) {
            Map<String, Object> attributeMap = new HashMap<>();
            if (entryPoint == null) {
                attributeMap.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT.toString(), "");
            } else {
                attributeMap.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT.toString(), entryPoint.getName());
            }
            if (entryPoint == null || entryPoint.getUnitId() == null) {
                attributeMap.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_UNIT_ID.toString(), "");
            } else {
                attributeMap.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_UNIT_ID.toString(), entryPoint.getUnitId());
            }
            if (entryPoint == null || entryPoint.getSessionId() == null) {
                attributeMap.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_SESSION_ID.toString(), "");
            } else {
                attributeMap.put(FeedEventTracker.EventAttributeKey.ENTRY_POINT_SESSION_ID.toString(), entryPoint.getSessionId().toString());
            }
            feedEventTracker.trackEvent(FeedEventTracker.EventType.FEED_CREATE, FeedEventTracker.EventName.FIRST_OPEN, attributeMap, sessionId);
            firstOpenTracked = true;
        }

        // The banner view gets resume and pause forwarded, so it follows the fragment's
        // visibility.
        if (feedBannerAdView != null) {
            feedBannerAdView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: resumed at 10,000 ms and paused at 13,500 ms adds 3,500 ms; if the clock moved
        // backwards, the negative span is clamped to 0 so it cannot reduce the total.
        long endTime = System.currentTimeMillis();
        long duration = endTime - lastResumeTime;
        stayDuration += Math.max(duration, 0L);

        if (feedBannerAdView != null) {
            feedBannerAdView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The consent flow starts only once the view model exists, because its success callback
        // requests the base reward on it.
        if (getContext() != null && feedViewModel != null) {
            if (privacyPolicyManager != null && !privacyPolicyManager.isConsentGranted()) {
                // A null failure message means the consent flow succeeded; only then is the base
                // reward requested again.
                privacyPolicyManager.showConsentUI(getContext(), failureMessage -> {
                    if (failureMessage == null) {
                        feedViewModel.requestBaseRewardIfAvailable();
                    }
                });
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // If consent is still not granted when the screen stops, revokeConsent is called.
        if (privacyPolicyManager != null && !privacyPolicyManager.isConsentGranted()) {
            privacyPolicyManager.revokeConsent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (feedBannerAdView != null) {
            feedBannerAdView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sends the stayDuration summed so far; time from pauses after this point is not included.
        if (feedEventTracker != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(FeedEventTracker.EventAttributeKey.DURATION.toString(), stayDuration);

            feedEventTracker.trackEvent(FeedEventTracker.EventType.FEED_DESTROY, FeedEventTracker.EventName.STAY_DURATION, params, sessionId);
        }

        if (headerViewAdapter != null) {
            headerViewAdapter.onDestroyView();
        }

        // Nulled so that loadBanner, which skips while it holds a banner view, loads again for the
        // next view.
        if (feedBannerAdView != null) {
            feedBannerAdView.onDestroy();
            feedBannerAdView = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entry point is saved only together with a non-null config.
        if(feedConfig != null){
            outState.putSerializable(KEY_FEED_CONFIG, feedConfig);
            outState.putParcelable(KEY_ENTRY_POINT, entryPoint);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Tab fragments attach both when the pager adapter first creates them and when they are
        // restored, and each is captured and initialized here. Initialization does nothing until
        // feedViewModelFactory is injected; init then runs it again on the captured fragments.
        if (fragment instanceof FeedTabAdFragment) {
            adTabFragment = (FeedTabFragment) fragment;
            initAdTabFragment(feedConfig);
        } else if (fragment instanceof FeedTabCpsFragment) {
            cpsTabFragment = (FeedTabCpsFragment) fragment;
            initCpsTabFragment(feedConfig);
        }
    }

    public void setEntryPoint(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    public void setFeedHeaderAnimationSettings(AppBarLayout.OnOffsetChangedListener client, int animationThreshold) {
        // appBarLayout is assigned only in onCreateView, so this overload needs the view to exist.
        // Unlike the other overload, the client is attached straight to the app bar instead of the
        // tab scroll path.
        appBarLayout.addOnOffsetChangedListener(client);
        if (isAdded()) {
            // The padding view's minimum height is set to the threshold only while the fragment is
            // added.
            paddingView.setMinimumHeight(animationThreshold);
        }
    }

    public void setFeedHeaderAnimationSettings(FeedScrollListener client, int animationThreshold) {
        // Stored instead of passed to the tabs: the tabs get feedScrollListener, which forwards to
        // this field. A null client clears the header forwarding and returns before touching the
        // tabs.
        this.headerScrollListener = client;
        if (isAdded()) {
            paddingView.setMinimumHeight(animationThreshold);
        }
        if (client == null) {
            return;
        }
        // Tabs not yet added get feedScrollListener later through initAdTabFragment and
        // initCpsTabFragment.
        if (adTabFragment != null && adTabFragment.isAdded()) {
            adTabFragment.setFeedScrollListener(feedScrollListener);
        }
        // The shopping tab drives the header only when the tab UI is enabled, matching the
        // condition in initCpsTabFragment.
        if (feedConfig != null && feedConfig.isTabUiEnabled() && cpsTabFragment != null && cpsTabFragment.isAdded()) {
            cpsTabFragment.setFeedScrollListener(feedScrollListener);
        }
    }

    public final void slideInView(final View view) {
        Context context = getContext();
        if (!this.isAdded() || context == null) {
            return;
        }
        // The 1500 ms duration and accelerate interpolator set below replace whatever the
        // animation resource defines.
        Animation slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.zenvitec_slide_in_from_bottom_to_top);
        slideInAnimation.setDuration(1500);
        slideInAnimation.setInterpolator(new AccelerateInterpolator());
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // Records when the view finished sliding in.
                animationEndTime = System.currentTimeMillis();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Kept invisible until the animation really starts and onAnimationStart shows it, so the
        // view does not appear at its final spot for a frame first.
        view.setVisibility(View.INVISIBLE);
        view.startAnimation(slideInAnimation);
    }

    public final void slideOutView(final View view) {
        if (!(this.isAdded() && getView() != null)) {
            return;
        }
        // The view's own context is used here, while slideInView uses the fragment's context and
        // returns when it is null.
        Animation slideOutAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.zenvitec_slide_out_from_bottom_to_top);
        slideOutAnimation.setDuration(1500);
        slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(view));
        view.startAnimation(slideOutAnimation);
    }

    /**
     * Leaves the view GONE once it has slid out, so it stops taking layout space; slideInView
     * makes it visible again when its animation starts.
     */
    private class SlideOutAnimationListener implements Animation.AnimationListener {
        private View view;

        SlideOutAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Looks up the FeedConfig registered for unitId in the SDK config and continues with the
     * single-argument init.
     */
    public void init(Context context, String unitId) {
        init(BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, FeedConfig.class));
    }

    public void init(FeedConfig feedConfig) {
        init(feedConfig, null, null);
    }

    /**
     * Can run before or after the view exists. Injection and setup happen only while feedViewModel
     * is null, and only setUpViewModel sets it, once the view exists. So a call before view
     * creation injects the fields, and a later call after setup only replaces the config, listener
     * and entry point.
     */
    public void init(FeedConfig feedConfig, FeedEventListener feedEventListener, EntryPoint entryPoint) {
        this.feedConfig = feedConfig;
        this.feedEventListener = feedEventListener;
        this.entryPoint = entryPoint;

        if (feedViewModel == null) {
            // The provider must be registered under "BuzzAdBenefit" by SDK initialization;
            // otherwise this fails fast with IllegalStateException.
            FeedComponentProvider feedComponentProvider = (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get("BuzzAdBenefit");
            if (feedComponentProvider == null) {
                throw new IllegalStateException("BuzzAdBenefit must be initialized first");
            }
            feedComponentProvider.getFeedComponent(feedConfig).inject(this);

            // Repeats what onViewCreated does, for the case where the view already exists; if it
            // does not, these return early and onViewCreated does the work after injection.
            setUpViewModel();
            setUpView();
            initAdTabFragment(feedConfig);
            initCpsTabFragment(feedConfig);
        }

        // Reports profile banner visibility right after init; refreshTabFragments and the profile
        // header's onViewCreated callback report it again later.
        if (this.feedEventListener != null) {
            boolean isProfileBannerVisible = isProfileBannerVisible();
            this.feedEventListener.onFeedInit(isProfileBannerVisible);
        }
    }

    public final void setUpView() {
        // Returns unless the fragment is added and has a view, a config and an injected factory;
        // the two call sites are init and onViewCreated.
        if (!isAdded() || feedConfig == null || feedViewModelFactory == null || getView() == null) {
            return;
        }
        FeedConfig feedConfig = this.feedConfig;

        // The optional custom header goes in the first header slot; the profile banner uses the
        // second slot below.
        headerViewAdapter = feedConfig.buildHeaderViewAdapter();
        if (headerViewAdapter != null) {
            // Each header view is created, bound at position 0, then added to its slot.
            headerView = headerViewAdapter.onCreateView(getContext(), firstHeaderLayout);
            headerViewAdapter.onBindView(headerView, 0);
            firstHeaderLayout.addView(headerView);
        }

        // The profile banner is shown only when the user profile needs more information and the
        // config enables it.
        if (isProfileBannerVisible()) {
            FeedHeaderViewAdapter profileFeedHeaderViewAdapter = new ProfileFeedHeaderViewAdapter(feedConfig.getUnitId(), new FeedHeaderViewAdapter.FeedHeaderViewInteractionListener() {
                @Override
                public void onViewCreated() {
                    // Checked because the header callback can arrive after the fragment is
                    // detached.
                    if (isAdded() && feedEventListener != null) {
                        feedEventListener.onFeedInit(true);
                    }
                }

                @Override
                public void onMarketingPushViewVisibilityChanged(boolean isVisible){
                    // Visibility changes of the profile promotion are tracked as UI events tagged
                    // with the banner view name and the new visibility.
                    if (feedEventTracker == null) return;

                    Map<String, Object> attributeMap = new HashMap<>();
                    attributeMap.put(FeedEventTracker.EventAttributeKey.VIEW.toString(), ProfileFeedHeaderViewAdapter.BANNER_PROFILE_PROMOTION);
                    attributeMap.put(FeedEventTracker.EventAttributeKey.VISIBLE.toString(), isVisible);
                    feedEventTracker.trackEvent(FeedEventTracker.EventType.CLIENT_UI_INTERACTION, FeedEventTracker.EventName.VIEW_VISIBILITY_CHANGED, attributeMap, sessionId);
                }

                @Override
                public void onErrorViewVisibilityChanged(boolean isVisible, String errorDescription, String errorRuleCode) {
                    if (feedEventTracker == null) return;

                    Map<String, Object> attributeMap = new HashMap<>();
                    attributeMap.put(FeedEventTracker.EventAttributeKey.VIEW.toString(), ProfileFeedHeaderViewAdapter.BANNER_PROFILE_PROMOTION);
                    attributeMap.put(FeedEventTracker.EventAttributeKey.VISIBLE.toString(), isVisible);
                    // Error visibility events also carry the rule code.
                    attributeMap.put(FeedEventTracker.EventAttributeKey.ERROR_RULE_CODE.toString(), errorRuleCode);
                    feedEventTracker.trackEvent(FeedEventTracker.EventType.CLIENT_UI_INTERACTION, FeedEventTracker.EventName.VIEW_VISIBILITY_CHANGED, attributeMap, sessionId);

                }
            });
            View profileHeaderView = profileFeedHeaderViewAdapter.onCreateView(getContext(), secondHeaderLayout);
            profileFeedHeaderViewAdapter.onBindView(profileHeaderView, 0);
            secondHeaderLayout.addView(profileHeaderView);
        }

        FeedConfig tabFeedConfig = this.feedConfig;
        Context context = getContext();
        if (context != null) {
            // The selected color is the theme primary unless the config names a color resource; a
            // resource that cannot be found throws Resources.NotFoundException, which is logged
            // and leaves the default.
            int indicatorColor = new ZenvitecTheme().getZenvitecColorPrimary(context);
            if (tabFeedConfig.getTabSelectedColor() != null) {
                try {
                    indicatorColor = context.getColor(tabFeedConfig.getTabSelectedColor());
                } catch (Resources.NotFoundException e) {
                    BuzzLog.d(TAG, e);
                }
            }

            // The unselected color follows the same rule, starting from the description text
            // color.
            int defaultColor = context.getColor(R.color.bz_text_description);
            if (tabFeedConfig.getTabDefaultColor() != null) {
                try {
                    defaultColor = context.getColor(tabFeedConfig.getTabDefaultColor());
                } catch (Resources.NotFoundException e) {
                    BuzzLog.d(TAG, e);
                }
            }

            // The second state uses the negated attribute, which matches views that are not
            // selected; a selected tab takes indicatorColor and the other takes defaultColor, for
            // both text and icon tint.
            int[][] states = new int[][]{new int[]{android.R.attr.state_selected}
                    , new int[]{-android.R.attr.state_selected}};
            int[] colors = new int[]{indicatorColor, defaultColor};
            ColorStateList colorStateList = new ColorStateList(states, colors);

            tabLayout.setSelectedTabIndicatorColor(indicatorColor);
            tabLayout.setTabTextColors(colorStateList);
            tabLayout.setTabIconTint(colorStateList);

            int backgroundColorResId = R.color.bz_background_base;
            // A configured background resource replaces the base background color for the tab
            // strip.
            if (tabFeedConfig.getTabBackgroundResId() != null) {
                backgroundColorResId = tabFeedConfig.getTabBackgroundResId();
            }
            tabLayout.setBackgroundResource(backgroundColorResId);

            String[] tabText;
            tabText = tabFeedConfig.getTabTextArray();

            TabLayout.Tab tab1 = tabLayout.newTab();
            TabLayout.Tab tab2 = tabLayout.newTab();

            // A missing text array falls back to the string resources, and so does an array with
            // fewer than two entries; entries past the second are ignored.
            if (tabText == null) {
                tabText = new String[]{
                        getResources().getString(R.string.bz_feed_tab_ad),
                        getResources().getString(R.string.bz_feed_tab_shopping)
                };
            }

            if (tabText.length >= 2) {
                tab1.setText(tabText[0]);
                tab2.setText(tabText[1]);
            } else {
                tab1.setText(R.string.bz_feed_tab_ad);
                tab2.setText(R.string.bz_feed_tab_shopping);
            }

            int adsIcon = R.drawable.bz_ic_feed_tab_icon_ads;
            Drawable adsTabIcon = requireContext().getDrawable(adsIcon);
            // SRC_IN makes the tab's ColorStateList tint replace the icon's colors inside its
            // shape, so icons follow the selected and unselected colors.
            adsTabIcon.setTintMode(PorterDuff.Mode.SRC_IN);
            tab1.setIcon(adsTabIcon);

            int shoppingIcon = R.drawable.bz_ic_feed_tab_icon_shopping;
            Drawable shoppingTabIcon = requireContext().getDrawable(shoppingIcon);
            shoppingTabIcon.setTintMode(PorterDuff.Mode.SRC_IN);
            tab2.setIcon(shoppingTabIcon);

            // Appended in order, so index 0 is the ad tab and index 1 the shopping tab, matching
            // the pager pages used below.
            tabLayout.addTab(tab1);
            tabLayout.addTab(tab2);
        }

        FeedPagerAdapter pagerAdapter = new FeedPagerAdapter(getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so both tab fragments
        // stay created while switching.
        viewPager.setOffscreenPageLimit(3);
        // Moves the tab selection along with pager swipes; the tab selected listener added next
        // handles the opposite direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        ((FeedViewPager) viewPager).setNestedScrollingEnabled(true);

        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        // addOnTabSelectedListener skips a listener already added.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Syncs the tab strip to the pager's current page.
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()), true);
        // Opens on the shopping page when the view model already knows there are no feed items but
        // there are CPS ads.
        if (feedViewModel != null && !feedViewModel.hasFeedItems() && feedViewModel.hasCpsAds()) {
            viewPager.setCurrentItem(1);
        }

        // Page changes are also reported to the feed's own listener, which receives this fragment.
        viewPager.addOnPageChangeListener(new FeedPageChangeListener(this));

        // Created once per fragment and added to each new app bar layout; AppBarLayout skips a
        // listener already added, so repeated setUpView calls don't stack offset listeners.
        if (appBarOffsetListener == null) {
            appBarOffsetListener = new AppBarOffsetListener(this);
        }
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);

        // The floating button is shown only when the config builds a handler, the command was
        // injected and it reports not enabled; otherwise it is hidden. Both the show and each
        // click are tracked as FAB events.
        OptInAndShowPopButtonHandler optInAndShowPopButtonHandler = feedConfig.buildOptInAndShowPopButtonHandler();
        if (optInAndShowPopButtonHandler != null && optInAndShowCommand != null && !optInAndShowCommand.isEnabled()) {
            optInAndShowPopButtonHandler.init(feedConfig.getUnitId(), optInAndShowCommand);
            optInAndShowPopButton.setText(optInAndShowPopButtonHandler.getOptInAndShowPopButtonText(requireContext()));
            optInAndShowPopButton.setOnClickListener((view) -> {
                optInAndShowPopButtonHandler.onOptInAndShowPopButtonClick(view);
                feedEventTracker.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.FAB, sessionId);
            });
            optInAndShowPopButton.show();
            feedEventTracker.trackEvent(FeedEventTracker.EventType.FEED_SHOW, FeedEventTracker.EventName.FAB, sessionId);
        } else {
            optInAndShowPopButton.hide();
        }

        // Loads the banner now if the view model already holds a banner config.
        if (feedViewModel != null && feedViewModel.getBannerConfig().getValue() != null) {
            loadBanner(this.feedConfig, feedViewModel.getBannerConfig().getValue());
        }

        // The tab strip is made visible only here; otherwise it keeps the visibility set by the
        // layout.
        if (feedConfig.isTabUiEnabled()) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadBanner(FeedConfig feedConfig, FeedBannerConfig bannerConfig) {
        // At most one banner per view; onDestroyView clears the field so the next view can load
        // one.
        if (feedBannerAdView != null) {
            return;
        }

        View v = getView();
        String bannerUnitId = feedConfig.getBannerUnitId();
        // Needs a placement other than NONE, an existing view and a banner unit id. HEADER and
        // OVERLAY use different views from the layout, and any other placement loads nothing.
        if (bannerConfig.getPlacement() != FeedBannerConfig.Placement.NONE && v != null && bannerUnitId != null) {
            switch (bannerConfig.getPlacement()) {
                case HEADER:
                    feedBannerAdView = v.findViewById(R.id.bannerViewHeader);
                    feedBannerAdView.load(bannerUnitId, new HeaderBannerAdListener(this, v));
                    break;
                case OVERLAY:
                    feedBannerAdView = v.findViewById(R.id.bannerViewOverlay);
                    View bannerLayout = v.findViewById(R.id.bannerLayoutOverlay);
                    // The overlay placement also gets a scroll listener, which feedScrollListener
                    // forwards tab scrolls to.
                    overlayScrollListener = new OverlayBannerScrollListener(this, bannerLayout);
                    OverlayBannerAdListener listener = new OverlayBannerAdListener(this, bannerLayout);
                    feedBannerAdView.load(bannerUnitId, listener);
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    public final boolean isProfileBannerVisible() {
        BuzzUserProfileUtil buzzUserProfileUtil = new BuzzUserProfileUtil();
        // False whenever the config is null, regardless of the profile check.
        return buzzUserProfileUtil.needMoreInformation() && feedConfig != null && feedConfig.isProfileBannerEnabled();
    }

    public final void setUpViewModel() {
        FragmentActivity activity = getActivity();
        if (activity == null || feedConfig == null || feedViewModelFactory == null || getView() == null) {
            return;
        }
        // Scoped to the activity, so users of FeedViewModel in the same activity share one
        // instance. The observers are bound to the view lifecycle, so they go away with the view
        // and a new view registers fresh ones.
        feedViewModel = new ViewModelProvider(activity, feedViewModelFactory).get(FeedViewModel.class);
        feedViewModel.getTotalReward().observe(getViewLifecycleOwner(), new TotalRewardObserver(this));

        feedViewModel.getBannerConfig().observe(getViewLifecycleOwner(), new BannerConfigObserver(this));

        feedViewModel.getReceivedBaseReward().observe(getViewLifecycleOwner(), new BaseRewardObserver(this));

        feedViewModel.getBridgePointReceivedBaseReward().observe(getViewLifecycleOwner(), new BridgePointBaseRewardObserver(this));

        feedViewModel.getOptInAndShowPopSuccess().observe(getViewLifecycleOwner(), new OptInAndShowPopSuccessObserver(this));

        // Asks for the base reward once observers are in place.
        feedViewModel.requestBaseRewardIfAvailable();
    }

    /**
     *  추가된 탭 fragment 들을 다시 refresh 하고, feed event listener 에 알린다.
     */
    public final void refreshTabFragments() {
        /* TabAdFragment 를 refresh */
        if (adTabFragment != null && adTabFragment.isAdded()) {
            // Refreshes only tabs that are currently added to this fragment.
            adTabFragment.refresh();
        }

        /* TabCpsFragment 를 refresh */
        if (cpsTabFragment != null && cpsTabFragment.isAdded() && feedConfig.isTabUiEnabled()) {
            // The shopping tab is refreshed only with the tab UI enabled, the same condition under
            // which initCpsTabFragment gives it the config.
            cpsTabFragment.refresh();
        }

        if (feedEventListener != null) {
            feedEventListener.onFeedInit(isProfileBannerVisible());
        }
    }

    public final void initAdTabFragment(FeedConfig feedConfig) {
        // Does nothing until injection has supplied the factory, which the tab needs to build its
        // own view model.
        if (adTabFragment != null && feedViewModelFactory != null) {
            adTabFragment.init(feedConfig, feedScrollListener, feedViewModelFactory);
            adTabFragment.setOnNativeAdEventListener(this);
            adTabFragment.setSessionId(sessionId);
        }
    }

    public final void initCpsTabFragment(FeedConfig feedConfig) {
        if (cpsTabFragment != null && feedViewModelFactory != null) {
            // The shopping tab gets the config and scroll listener only with the tab UI enabled,
            // but it gets this ad event listener and the session id either way.
            if (feedConfig.isTabUiEnabled()) {
                cpsTabFragment.init(feedConfig, feedScrollListener, feedViewModelFactory);
            }
            cpsTabFragment.setOnNativeAdEventListener(this);
            cpsTabFragment.setSessionId(sessionId);
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onImpressed(NativeAdView adView, NativeAd nativeAd) {
    }

    @Override
    public void onClicked(NativeAdView adView, NativeAd nativeAd) {
        // On click, only action-type ads request a point history message; onParticipated requests
        // one for any ad.
        if (nativeAd.getAd().isActionType() && extauthProviderManager != null) {
            extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.getAd());
        }
    }

    @Override
    public void onRewardRequested(NativeAdView adView, NativeAd nativeAd) {
    }

    @Override
    public void onRewarded(NativeAdView adView, NativeAd nativeAd, RewardResult rewardResult) {
    }

    @Override
    public void onParticipated(NativeAdView adView, NativeAd nativeAd) {
        if(extauthProviderManager != null) {
            // Shows the point history message anchored on the root view when a provider manager
            // exists.
            extauthProviderManager.requestPointHistoryMessage(rootView, nativeAd.getAd());
        }
    }

    /**
     * Receives horizontal and vertical scroll deltas from the tab fragments through
     * feedScrollListener.
     */
    public interface FeedScrollListener {
        void onScroll(int dx, int dy);
    }

    /**
     * Called with the profile banner visibility from init, refreshTabFragments and the profile
     * header's creation callback.
     */
    public interface FeedEventListener {
        void onFeedInit(boolean isProfileBannerVisible);
    }

}
