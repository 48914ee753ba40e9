/*
 * Builds SettingsViewModel on each Dagger get() call from two provided values, SettingsActivity
 * and PushSettingsStore. Only the activity's navigator and the store reach the constructor.
 */
package app.di.viewmodel;

import com.alroro.app.ui.settings.SettingsActivity;
import com.alroro.app.viewmodel.settings.SettingsViewModel;

import app.navigation.BaseActivity;
import app.message.PushSettingsStore;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file SettingsViewModelFactory.java
 * @brief 설정 VM 생성
 * @details SettingsViewModel을 생성합니다.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {

    public final SettingsModule module;
    public final Provider<SettingsActivity> activityProvider;
    public final Provider<PushSettingsStore> repositoryProvider;

    public SettingsViewModelFactory(
            SettingsModule module,
            Provider<SettingsActivity> activityProvider,
            Provider<PushSettingsStore> repositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SettingsViewModel get() {
        final SettingsModule module = this.module;
        // SettingsActivity is read through its BaseActivity type, which offers getNavigator.
        final BaseActivity activity = activityProvider.get();
        final PushSettingsStore repository = repositoryProvider.get();

        // Fails with NullPointerException for a null module, but only after both providers were
        // already invoked.
        Objects.requireNonNull(module);
        // Each call returns a newly constructed view model.
        return new SettingsViewModel(activity.getNavigator(), repository);
    }
}
