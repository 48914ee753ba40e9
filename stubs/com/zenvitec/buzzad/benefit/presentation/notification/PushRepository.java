/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the notification's
 * settings, kept in the library's preference store: whether it is on, the hours chosen, when it
 * last posted, and the push entry of the remote config. The library fetches the hours offered and
 * the remote config from its ad server; the stand-in has none, so it offers every hour of the day
 * and keeps the remote config that is handed to it.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushRepository {
    private static final String KEY_ENABLED = "push_enabled";
    private static final String KEY_HOURS = "push_hours";
    private static final String KEY_LAST_NOTIFIED_AT = "push_last_notified_at";
    private static final String KEY_REMOTE_CONFIG = "push_remote_config";

    public interface OnFetchResultListener {
        void onFetchSuccess();
        void onFetchFail();
    }

    private final SharedPreferences preferences;
    private final PushHourParser pushHourParser;

    public PushRepository(PreferenceStore preferenceStore, PushHourParser pushHourParser) {
        this.preferences = preferenceStore.preferences;
        this.pushHourParser = pushHourParser;
    }

    public boolean needToFetch() { return false; }

    public void fetchPushHoursOption(Context context, OnFetchResultListener listener) { listener.onFetchFail(); }

    public List<Integer> getPushHoursOption() {
        List<Integer> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) hours.add(hour);
        return hours;
    }

    public void setPushHours(List<Integer> hours) {
        preferences.edit().putString(KEY_HOURS, pushHourParser.convertHoursToFormattedString(hours)).apply();
    }

    public boolean isPushEnabled() { return preferences.getBoolean(KEY_ENABLED, false); }

    public void setPushEnabled(boolean enabled) { preferences.edit().putBoolean(KEY_ENABLED, enabled).apply(); }

    /** Inside a chosen hour, once per hour. */
    public boolean needToNotify() {
        long now = now();
        return isChosenHour(now) && startOfHour(preferences.getLong(KEY_LAST_NOTIFIED_AT, 0)) != startOfHour(now);
    }

    /** Outside the chosen hours a notification left from an earlier hour is taken away. */
    public boolean needToClearNotification() { return !isChosenHour(now()); }

    public void setLastNotifiedAt() { preferences.edit().putLong(KEY_LAST_NOTIFIED_AT, now()).apply(); }

    public PushRemoteConfig getPushRemoteConfig() {
        PushRemoteConfig config = new Gson().fromJson(preferences.getString(KEY_REMOTE_CONFIG, null), PushRemoteConfig.class);
        return config != null ? config : new PushRemoteConfig(null);
    }

    /** Where the remote config arrives; the library's session fetch would call it. */
    public void setPushRemoteConfig(PushRemoteConfig config) {
        preferences.edit().putString(KEY_REMOTE_CONFIG, new Gson().toJson(config)).apply();
    }

    private static long now() { return Calendar.getInstance().getTimeInMillis(); }

    private boolean isChosenHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String hours = preferences.getString(KEY_HOURS, "");
        return pushHourParser.convertFormattedStringToHours(hours).contains(calendar.get(Calendar.HOUR_OF_DAY));
    }

    private static long startOfHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
