/*
 * Supplies NotificationViewModel instances to Dagger. get() fetches NotificationBoxActivity and
 * NotificationRepository from their providers and builds a new view model from the activity's
 * navigator and the repository.
 */
package app.di.viewmodel;

import com.alroro.app.ui.notification.NotificationBoxActivity;
import com.alroro.app.viewmodel.notification.NotificationViewModel;

import app.navigation.BaseActivity;
import app.message.NotificationRepository;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * @file NotificationViewModelFactory.java
 * @brief NotificationActivity VM 생성
 * @details NotificationViewModel을 생성합니다.
 */
public final class NotificationViewModelFactory implements Factory<NotificationViewModel> {

    public final NotificationModule module;
    public final Provider<NotificationBoxActivity> activityProvider;
    /**
     * Unlike the lock and settings factories, this one injects a NotificationRepository rather
     * than a PushSettingsStore.
     */
    public final Provider<NotificationRepository> repositoryProvider;

    public NotificationViewModelFactory(
            NotificationModule module,
            Provider<NotificationBoxActivity> activityProvider,
            Provider<NotificationRepository> repositoryProvider
    ) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationViewModel get() {
        final NotificationModule module = this.module;
        final BaseActivity activity = activityProvider.get();
        final NotificationRepository repository = repositoryProvider.get();

        // Evaluated after both providers are called, so a null module makes get() throw
        // NullPointerException instead of returning a view model.
        Objects.requireNonNull(module);
        return new NotificationViewModel(activity.getNavigator(), repository);
    }
}
