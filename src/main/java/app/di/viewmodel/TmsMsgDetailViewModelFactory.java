/*
 * Produces TmsMsgDetailViewModel for Dagger. Each get() obtains TmsMsgDetailActivity, a
 * ContextHolder and BuzzPopupPrefs from providers, then passes the activity's navigator, the
 * ContextHolder and the prefs, in that order, to a new view model.
 */
package app.di.viewmodel;

import com.alroro.app.ui.tms.TmsMsgDetailActivity;
import com.alroro.app.viewmodel.tms.TmsMsgDetailViewModel;

import app.navigation.BaseActivity;
import app.message.BuzzPopupPrefs;
import app.message.ContextHolder;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file TmsMsgDetailViewModelFactory.java
 * @brief TMS 메시지 상세보기 VM 생성
 * @details TmsMsgDetailViewModel을 생성합니다.
 */
public final class TmsMsgDetailViewModelFactory implements Factory<TmsMsgDetailViewModel> {

    public final TmsMsgDetailModule module;
    public final Provider<TmsMsgDetailActivity> activityProvider;
    /**
     * Source of the ContextHolder; its value is the second constructor argument.
     */
    public final Provider<ContextHolder> tmsRepositoryProvider;
    /**
     * Source of the BuzzPopupPrefs; its value is the third constructor argument.
     */
    public final Provider<BuzzPopupPrefs> userRepositoryProvider;

    public TmsMsgDetailViewModelFactory(
            TmsMsgDetailModule module,
            Provider<TmsMsgDetailActivity> activityProvider,
            Provider<ContextHolder> tmsRepositoryProvider,
            Provider<BuzzPopupPrefs> userRepositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.tmsRepositoryProvider = tmsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public TmsMsgDetailViewModel get() {
        final TmsMsgDetailModule module = this.module;
        // TmsMsgDetailActivity is taken as a BaseActivity, since getNavigator is called through
        // that type.
        final BaseActivity activity = activityProvider.get();
        final ContextHolder tmsRepository = tmsRepositoryProvider.get();
        final BuzzPopupPrefs userRepository = userRepositoryProvider.get();

        // A null module throws NullPointerException here, but only after all three providers have
        // been queried.
        Objects.requireNonNull(module);
        return new TmsMsgDetailViewModel(activity.getNavigator(), tmsRepository, userRepository);
    }
}
