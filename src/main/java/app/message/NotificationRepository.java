package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

/**
 * Holds the preference store and API service; it has no behaviour of its own.
 */
public final class NotificationRepository {
    public final PreferenceStore2 preference;
    public final ApiService service;

    public NotificationRepository(PreferenceStore2 preferenceStore2, ApiService apiService) {
        this.preference = preferenceStore2;
        this.service = apiService;
    }
}
