/*
 * Creates TmsMessageViewModel for Dagger. get() draws TmsMessageActivity, a ContextHolder and
 * BuzzPopupPrefs from three providers, then constructs a new view model with the activity's
 * navigator, the ContextHolder and the prefs, in that order.
 */
package app.di.viewmodel;

import com.alroro.app.ui.tms.TmsMessageActivity;
import com.alroro.app.viewmodel.tms.TmsMessageViewModel;

import app.navigation.BaseActivity;
import app.message.BuzzPopupPrefs;
import app.message.ContextHolder;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file TmsMessageViewModelFactory.java
 * @brief TMS 알림 함 VM 생성
 * @details TmsMessageViewModel을 생성합니다.
 */
public final class TmsMessageViewModelFactory implements Factory<TmsMessageViewModel> {

    public final TmsMessageModule module;
    public final Provider<TmsMessageActivity> activityProvider;
    /**
     * Provides the ContextHolder handed to the view model as its second argument.
     */
    public final Provider<ContextHolder> tmsRepositoryProvider;
    /**
     * Provides the BuzzPopupPrefs handed over third; the detail factory takes the same pair in the
     * same order.
     */
    public final Provider<BuzzPopupPrefs> userRepositoryProvider;

    public TmsMessageViewModelFactory(
            TmsMessageModule module,
            Provider<TmsMessageActivity> activityProvider,
            Provider<ContextHolder> tmsRepositoryProvider,
            Provider<BuzzPopupPrefs> userRepositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.tmsRepositoryProvider = tmsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public TmsMessageViewModel get() {
        final TmsMessageModule module = this.module;
        final BaseActivity activity = activityProvider.get();
        final ContextHolder tmsRepository = tmsRepositoryProvider.get();
        final BuzzPopupPrefs userRepository = userRepositoryProvider.get();

        // All three providers have already run by the time a null module makes this throw
        // NullPointerException.
        Objects.requireNonNull(module);
        return new TmsMessageViewModel(activity.getNavigator(), tmsRepository, userRepository);
    }
}
