/*
 * Produces a LockSettingsViewModel each time Dagger calls get(). The settings activity and the
 * PushSettingsStore come from injected providers, and the view model is built from the activity's
 * navigator plus the store, the same inputs the lock screen factory uses.
 */
package app.di.viewmodel;

import com.alroro.app.ui.settings.LockSettingsActivity;
import com.alroro.app.viewmodel.settings.LockSettingsViewModel;

import app.navigation.BaseActivity;
import app.message.PushSettingsStore;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file LockSettingsViewModelFactory.java
 * @brief 잠금 설정 설정 VM 생성
 * @details LockSettingsVm을 생성합니다.
 */
public final class LockSettingsViewModelFactory implements Factory<LockSettingsViewModel> {

    public final LockSettingsModule module;
    public final Provider<LockSettingsActivity> activityProvider;
    public final Provider<PushSettingsStore> repositoryProvider;

    public LockSettingsViewModelFactory(
            LockSettingsModule module,
            Provider<LockSettingsActivity> activityProvider,
            Provider<PushSettingsStore> repositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LockSettingsViewModel get() {
        final LockSettingsModule module = this.module;
        // This compiles only because LockSettingsActivity is a BaseActivity, and only the
        // navigator is taken from it.
        final BaseActivity activity = activityProvider.get();
        final PushSettingsStore repository = repositoryProvider.get();

        // A null module throws NullPointerException here, after both providers have already been
        // queried.
        Objects.requireNonNull(module);
        return new LockSettingsViewModel(activity.getNavigator(), repository);
    }
}
