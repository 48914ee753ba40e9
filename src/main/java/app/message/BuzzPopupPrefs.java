/*
 * Reads and writes the boolean flags held in a PreferenceStore2. The buzz popup flag is read and
 * written through the delegate at properties[9], and the login flag at properties[0] is only read.
 * Each accessor passes the store itself and the property descriptor at that index to the delegate,
 * so the index must match the delegate being used.
 */
package app.message;

import app.membership.prefs.PreferenceStore2;
import app.util.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class BuzzPopupPrefs {
    public final PreferenceStore2 preference;

    public BuzzPopupPrefs(PreferenceStore2 preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        this.preference = preference;
    }

    public final boolean isBuzzPopupShown() {
        PreferenceStore2 store = this.preference;
        return ((Boolean) store.buzzPopShow.getValue(store, PreferenceStore2.properties[9])).booleanValue();
    }

    /**
     * Reads the login entry at properties[0].
     */
    public final boolean isLoggedIn() {
        PreferenceStore2 store = this.preference;
        return ((Boolean) store.login.getValue(store, PreferenceStore2.properties[0])).booleanValue();
    }

    public final void setBuzzPopupShown(boolean show) {
        // Every write is logged with its value before it is stored.
        AppLog.logger.debug("aaa", "saveBuzzPopShow()  show: " + show);
        PreferenceStore2 store = this.preference;
        store.buzzPopShow.setValue(store, PreferenceStore2.properties[9], show);
    }
}
