/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a watcher of one
 * system setting. Its check emits true once the setting is granted and brings the screen that asked
 * back with the result; the app's SettingsEnabledEmitter does the emitting.
 * Only the members the app's code calls; no ads are fetched or shown.
 */
package com.zenvitec.lib.buzzsettingsmonitor;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.settings.monitor.SettingsEnabledEmitter;
import io.reactivex.Observable;

public abstract class SettingsMonitor {
    public static final String KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT";
    public static final String KEY_SETTINGS_REQUEST_CODE = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE";

    public final WeakReference<Activity> wrActivity;
    public final Class<?> returnTo;
    public final int requestCode;

    protected SettingsMonitor(Activity activity, Class<?> returnTo, int requestCode) {
        this.wrActivity = new WeakReference<>(activity);
        this.returnTo = returnTo;
        this.requestCode = requestCode;
    }

    /** Whether the watched setting is granted. */
    public abstract boolean hasSet(Activity activity);

    /** Brings the screen that asked back, with the result its onNewIntent looks for. */
    public void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, returnTo)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(KEY_SETTINGS_RESULT, true)
                .putExtra(KEY_SETTINGS_REQUEST_CODE, requestCode));
    }

    /** One look at the setting: true once granted, otherwise completes without a value. */
    public Observable<Boolean> check() {
        return Observable.create(new SettingsEnabledEmitter<>(new SettingsCheck(this)));
    }

    public static final class SettingsCheck {
        public final SettingsMonitor monitor;
        public boolean enabled;

        public SettingsCheck(SettingsMonitor monitor) {
            this.monitor = monitor;
        }
    }
}
