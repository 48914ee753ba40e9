/*
 * Builds LockScreenViewModel instances for Dagger. Each get() asks the activity and
 * PushSettingsStore providers for their current values, then constructs a new view model from the
 * activity's navigator and that store.
 */
package app.di.viewmodel;

import com.alroro.app.ui.main.LockScreenActivity;
import com.alroro.app.viewmodel.main.LockScreenViewModel;

import app.navigation.BaseActivity;
import app.message.PushSettingsStore;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file LockScreenViewModelFactory.java
 * @brief 잠금화면 VM 생성
 * @details LockScreenViewModel을 생성합니다.
 */
public final class LockScreenViewModelFactory implements Factory<LockScreenViewModel> {

    public final LockScreenModule module;
    public final Provider<LockScreenActivity> activityProvider;
    public final Provider<PushSettingsStore> repositoryProvider;

    public LockScreenViewModelFactory(
            LockScreenModule module,
            Provider<LockScreenActivity> activityProvider,
            Provider<PushSettingsStore> repositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LockScreenViewModel get() {
        final LockScreenModule module = this.module;
        // LockScreenActivity is widened to BaseActivity here, the type through which getNavigator
        // is called.
        final BaseActivity activity = activityProvider.get();
        final PushSettingsStore repository = repositoryProvider.get();

        // Runs after both providers have been called, so a null module throws NullPointerException
        // only once they have already run.
        Objects.requireNonNull(module);
        return new LockScreenViewModel(activity.getNavigator(), repository);
    }
}
