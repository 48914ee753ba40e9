/*
 * Dagger factory that builds a new BuzzPopupPrefs on each get() call. It takes the
 * PreferenceStore2 from the provider at that moment, not at construction.
 */
package app.message;

import app.membership.prefs.PreferenceStore2;

public final class BuzzPopupPrefsFactory implements dagger.internal.Factory<BuzzPopupPrefs> {
    public final javax.inject.Provider<PreferenceStore2> provider;

    public BuzzPopupPrefsFactory(javax.inject.Provider<PreferenceStore2> provider) {
        this.provider = provider;
    }

    @Override
    public BuzzPopupPrefs get() {
        return new BuzzPopupPrefs((PreferenceStore2) this.provider.get());
    }
}
