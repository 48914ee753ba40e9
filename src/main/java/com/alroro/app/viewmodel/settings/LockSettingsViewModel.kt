/*
 * Backs the security settings screen: switch changes arrive as Consumer<Boolean> callbacks and the
 * change-password button as an Action. Toggling the lock opens PIN entry with LOCKING_ON or
 * LOCKING_OFF and passes the result to LockSettingsResultObserver. Turning biometrics on first
 * checks the device's biometric status; it writes the preference on success and shows an alert
 * when no biometrics are enrolled. Changing the password opens PIN entry with CHANGE and, on an OK
 * result, logs an event and shows a completion dialog. All shown subscriptions are added to
 * disposables.
 */
package com.alroro.app.viewmodel.settings

import androidx.databinding.ObservableBoolean
import app.activityresult.ActivityResult
import app.membership.addDisposable
import app.membership.prefs.PreferenceStore2
import app.membership.showAlertDialog
import app.membership.state.BiometricStatus
import app.membership.state.LockEvent
import app.message.PushSettingsStore
import app.service.ApiService
import app.settings.lock.LockSettingsResultObserver
import app.settings.lock.LockSwitchFailureObserver
import com.alroro.app.R
import com.minolio.android.mvvm.viewmodel.LifecycleViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/***
 * 설정 - 보안설정
 */
class LockSettingsViewModel(navigator: ApiService,
                            repository: PushSettingsStore):LifecycleViewModel() {
    /**
     * Wrappers that give the observers access to this view model and, for toggles, the navigator.
     */
    class ToggleScope(@JvmField val viewModel: LockSettingsViewModel, @JvmField val navigator: ApiService)
    class SwitchScope(@JvmField val viewModel: LockSettingsViewModel)

    /***
     * 결과 - 비밀번호 변경
     */
    class PasswordChangeAction(private val owner:LockSettingsViewModel,
                               private val navigator: ApiService):Action {
        override fun run() {
            // Non-OK results are filtered out, so cancelling PIN entry shows no dialog.
            val disposable = navigator.startPinEntry(LockEvent.CHANGE).filter(SuccessFilter)
                .subscribe(PasswordChangeObserver(this))
            owner.disposables.addDisposable(disposable)
        }

        private object SuccessFilter : Predicate<ActivityResult> {
            override fun test(t: ActivityResult): Boolean {
                return t.isOk
            }
        }

        //비밀변호 변경을 완료 했습니다.
        private class PasswordChangeObserver(private val action: PasswordChangeAction):Consumer<ActivityResult> {
            override fun accept(t: ActivityResult) {
                // Records the change as an analytics event with fixed labels before the dialog is
                // shown.
                action.navigator.trackEvent("잠금비밀번호변경", "설정", "ON")

                val disposable = action.navigator.showAlertDialog(
                    desc = R.string.lock_password_change_is_complete,
                    positiveId = R.string.confirm).subscribe()

                action.owner.disposables.addDisposable(disposable)
            }
        }
    }

    //잠금방식 설정
    val lockObserver = Consumer<Boolean> { t ->
        val lockType = if (t) LockEvent.LOCKING_ON else LockEvent.LOCKING_OFF
        // The switch state picks the event: true opens PIN entry to enable the lock and false
        // opens it to disable the lock.
        val disposable = navigator.startPinEntry(lockType).subscribe(LockSettingsResultObserver<Any>(ToggleScope(this, navigator), lockType))
        disposables.addDisposable(disposable)
    }

    //Biometric MODE
    val biometricObserver = Consumer<Boolean> { t ->
        if (t) {
            //Biometric MODE
            when (navigator.getBiometricStatus()) {
                BiometricStatus.BIOMETRIC_SUCCESS -> {
                    // Passes PreferenceStore2.properties[3] as the property. Switching off writes
                    // false the same way below without any status check.
                    repository.preference.biometricAuthentication.setValue(repository.preference, PreferenceStore2.properties[3], t)
                }

                BiometricStatus.BIOMETRIC_ERROR_NO_HARDWARE -> TODO()

                // The dialog result goes to LockSwitchFailureObserver with this view model in a
                // SwitchScope.
                BiometricStatus.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    val disposable = navigator.showAlertDialog(desc = R.string.biometric_none_enrolled,
                        positiveId = R.string.confirm).subscribe(LockSwitchFailureObserver<Any>(SwitchScope(this)))
                    disposables.addDisposable(disposable)
                }

                else -> {}
            }
        } else {
            //fingerPrint 상태 변경
            repository.preference.biometricAuthentication.setValue(repository.preference, PreferenceStore2.properties[3], t)
        }
    }

    /**
     * Both flags are read from the store once, at construction.
     */
    val lockEnabled = ObservableBoolean(repository.isAppLockEnabled())
    val biometricEnabled = ObservableBoolean(repository.isBiometricEnabled())

    /**
     * One instance serves every tap, and each tap adds a new subscription to disposables.
     */
    val changeAction: Action = PasswordChangeAction(this, navigator)
    val closeAction: Action = Action {
        navigator.closeScreen()
    }
}
