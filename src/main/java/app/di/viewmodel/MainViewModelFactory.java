/*
 * Creates MainViewModel objects on each Dagger get() call. It pulls three dependencies from
 * providers (the main activity, BuzzPopupPrefs and AccountStatusChecker) and passes the activity's
 * navigator with the other two to the constructor.
 */
package app.di.viewmodel;

import com.alroro.app.ui.main.MainActivity;
import com.alroro.app.viewmodel.main.MainViewModel;

import app.navigation.BaseActivity;
import app.message.AccountStatusChecker;
import app.message.BuzzPopupPrefs;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file MainViewModelFactory.java
 * @brief MainActivity VM 생성
 * @details MainViewModel을 생성합니다.
 */
public final class MainViewModelFactory implements Factory<MainViewModel> {

    public final MainModule module;
    public final Provider<MainActivity> activityProvider;
    /**
     * Supplies the BuzzPopupPrefs passed second to MainViewModel.
     */
    public final Provider<BuzzPopupPrefs> userRepositoryProvider;
    /**
     * Supplies the AccountStatusChecker passed third to MainViewModel.
     */
    public final Provider<AccountStatusChecker> appRepositoryProvider;

    public MainViewModelFactory(
            MainModule module,
            Provider<MainActivity> activityProvider,
            Provider<BuzzPopupPrefs> userRepositoryProvider,
            Provider<AccountStatusChecker> appRepositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appRepositoryProvider = appRepositoryProvider;
    }

    @Override
    public MainViewModel get() {
        final MainModule module = this.module;
        // Widened to BaseActivity, through which getNavigator is called.
        final BaseActivity activity = activityProvider.get();
        final BuzzPopupPrefs userRepository = userRepositoryProvider.get();
        final AccountStatusChecker appRepository = appRepositoryProvider.get();

        // Checked only after all three providers have run, so a null module surfaces as
        // NullPointerException at this point.
        Objects.requireNonNull(module);
        return new MainViewModel(activity.getNavigator(), userRepository, appRepository);
    }
}
