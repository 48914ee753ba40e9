package app.message;

import app.membership.prefs.PreferenceStore2;

/**
 * Builds a new BuzzPopupPrefs on each get() call.
 */
public final class BuzzPopupPrefsFactory implements g.c.b_2 {
    public final i.a.a<PreferenceStore2> provider;

    public BuzzPopupPrefsFactory(i.a.a<PreferenceStore2> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new BuzzPopupPrefs((PreferenceStore2) this.provider.get());
    }
}
