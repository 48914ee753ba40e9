package app.message;

import app.api.ApiService;
import app.membership.prefs.PreferenceStore2;

import com.alroro.app.vo.NotificationList;
import com.alroro.app.vo.Resource;

import io.reactivex.Observable;

/**
 * Loads the member's notices with the stored access token and member number.
 */
public final class NotificationRepository {
    public final PreferenceStore2 preference;
    public final ApiService service;

    public NotificationRepository(PreferenceStore2 preferenceStore2, ApiService apiService) {
        this.preference = preferenceStore2;
        this.service = apiService;
    }

    /**
     * One page of notices; pageNo counts from "1".
     */
    public final Observable<Resource<NotificationList>> loadNotifications(String pageNo, String size) {
        return service.getNotifications(preference.getAuthToken2(), preference.getMberNo(), pageNo, size)
                .map(NotificationListMapper.INSTANCE);
    }

    /**
     * True when an access token is stored, that is when there are notices to ask for.
     */
    public final boolean hasData() {
        return !preference.getAuthToken2().isEmpty();
    }
}
