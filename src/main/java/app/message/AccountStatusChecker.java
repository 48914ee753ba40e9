/*
 * Reads two one-time popup flags from the shared PreferenceStore2 and clears the stored login
 * data. Each flag read goes through a property delegate's getValue, which takes the store itself
 * and one entry of PreferenceStore2.properties. The result is cast to Boolean and unboxed.
 */
package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

public final class AccountStatusChecker {
    public final PreferenceStore2 preference;
    public final ApiService service;

    public AccountStatusChecker(PreferenceStore2 preferenceStore2, ApiService apiService) {
        this.preference = preferenceStore2;
        this.service = apiService;
    }

    public final boolean isPermissionPopShown() {
        PreferenceStore2 preferenceStore = this.preference;
        // Index 10 pairs with permissionPopShown and index 11 with useGuidePopShown. A delegate
        // that yields null would make the unboxing throw.
        return ((Boolean) preferenceStore.permissionPopShown.getValue(preferenceStore, PreferenceStore2.properties[10])).booleanValue();
    }

    public final boolean isUseGuidePopShown() {
        PreferenceStore2 preferenceStore = this.preference;
        return ((Boolean) preferenceStore.useGuidePopShown.getValue(preferenceStore, PreferenceStore2.properties[11])).booleanValue();
    }

    /**
     * Clears the stored access token, refresh token and member number, as a start without
     * auto-login needs.
     */
    public final void initAuthInfo() {
        // The three fields are cleared in turn, so a reader running between calls can see a partly
        // cleared state.
        preference.setAuthToken("");
        preference.setRefreshToken("");
        preference.setMberNo("");
    }
}
