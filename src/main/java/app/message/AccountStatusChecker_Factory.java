/*
 * Dagger factory for AccountStatusChecker. Each get() builds a new instance, asking both providers
 * for their values at that moment rather than when the factory was made.
 */
package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStatusChecker_Factory implements Factory<AccountStatusChecker> {
    public final Provider<PreferenceStore2> preferenceProvider;
    public final Provider<ApiService> serviceProvider;

    public AccountStatusChecker_Factory(Provider<PreferenceStore2> preferenceProvider, Provider<ApiService> serviceProvider) {
        this.preferenceProvider = preferenceProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AccountStatusChecker get() {
        // There is no caching here, so repeated calls give distinct checkers unless a scope wraps
        // this factory.
        return new AccountStatusChecker(this.preferenceProvider.get(), this.serviceProvider.get());
    }
}
