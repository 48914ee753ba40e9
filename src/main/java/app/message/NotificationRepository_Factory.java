/*
 * Dagger factory for NotificationRepository. Each get() builds a new repository from the current
 * preference store and API service that the two providers supply.
 */
package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
    public final Provider<PreferenceStore2> preferenceProvider;
    public final Provider<ApiService> serviceProvider;

    public NotificationRepository_Factory(Provider<PreferenceStore2> preferenceProvider, Provider<ApiService> serviceProvider) {
        this.preferenceProvider = preferenceProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public NotificationRepository get() {
        // The providers are consulted on every call and never stored, so each repository receives
        // whatever those providers return at that time.
        return new NotificationRepository(this.preferenceProvider.get(), this.serviceProvider.get());
    }
}
