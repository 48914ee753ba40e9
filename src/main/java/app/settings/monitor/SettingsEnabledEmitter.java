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
     * Sets val$b to true and emits it only if the activity is present and hasSet passes. Otherwise
     * it completes without a value, and it skips both steps once disposed.
     */
    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Activity activity = (Activity) this.check.this$0.wrActivity.get();
        if (activity != null && this.check.this$0.hasSet(activity)) {
            SettingsMonitor.SettingsCheck settingsCheck = this.check;
            settingsCheck.val$b.value = true;
            settingsCheck.this$0.startActivity(activity);
            if (!emitter.isDisposed()) {
                emitter.onNext(this.check.val$b.value);
            }
        }
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }
}
