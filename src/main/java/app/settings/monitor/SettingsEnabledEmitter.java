package app.settings.monitor;

import android.app.Activity;

import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SettingsEnabledEmitter<T> implements ObservableOnSubscribe<Boolean> {
    public final SettingsMonitor.SettingsCheck check;

    public SettingsEnabledEmitter(SettingsMonitor.SettingsCheck settingsCheck) {
        this.check = settingsCheck;
    }

    /**
     * Sets the check's enabled flag to true and emits it only if the activity is present and
     * hasSet passes. Otherwise it completes without a value, and it skips both steps once disposed.
     */
    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Activity activity = (Activity) this.check.monitor.wrActivity.get();
        if (activity != null && this.check.monitor.hasSet(activity)) {
            SettingsMonitor.SettingsCheck settingsCheck = this.check;
            settingsCheck.enabled = true;
            settingsCheck.monitor.startActivity(activity);
            if (!emitter.isDisposed()) {
                emitter.onNext(this.check.enabled);
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
