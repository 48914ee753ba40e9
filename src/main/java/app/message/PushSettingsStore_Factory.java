/*
 * Dagger factory for PushSettingsStore. Every get() constructs a new store from the preference
 * store and API service that its two providers give at that call.
 */
package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSettingsStore_Factory implements Factory<PushSettingsStore> {
    public final Provider<PreferenceStore2> preferenceProvider;
    public final Provider<ApiService> serviceProvider;

    public PushSettingsStore_Factory(Provider<PreferenceStore2> preferenceProvider, Provider<ApiService> serviceProvider) {
        this.preferenceProvider = preferenceProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PushSettingsStore get() {
        // Nothing is cached, so any sharing of one instance has to come from a scope outside this
        // factory.
        return new PushSettingsStore(this.preferenceProvider.get(), this.serviceProvider.get());
    }
}
