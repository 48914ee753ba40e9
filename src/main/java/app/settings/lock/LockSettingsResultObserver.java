/*
 * Handles the activity result from the lock-setting screen for one toggle request. Result code 0
 * flips the lock switch back. An OK result reports the change; turning the lock on also shows a
 * completion dialog, and turning it off also clears the biometric switch.
 */
package app.settings.lock;

import com.alroro.app.R;
import com.alroro.app.viewmodel.settings.LockSettingsViewModel;

import app.activityresult.ActivityResult;
import app.membership.BindingUtilsKt;
import app.membership.state.LockEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LockSettingsResultObserver<T> implements Consumer {
  /**
   * Direction in which the toggle was requested; it chooses between the ON and OFF branches below.
   */
  public final LockEvent lockType;

  public final LockSettingsViewModel.ToggleScope owner;

  public LockSettingsResultObserver(LockSettingsViewModel.ToggleScope toggleScope, LockEvent lockEvent) {
    this.owner = toggleScope;
    this.lockType = lockEvent;
  }

  @Override
  public void accept(Object obj) {
    ActivityResult it = (ActivityResult) obj;
    Intrinsics.checkNotNullExpressionValue(it, "result");
    // Result code 0 reverts the switch state
    if (it.resultCode == 0) {
      this.owner.viewModel.getLockEnabled().set(!this.owner.viewModel.getLockEnabled().get());
    } else if (it.isOk()) {
      LockEvent lockEvent = this.lockType;
      if (lockEvent == LockEvent.LOCKING_ON) {
        this.owner.navigator.trackEvent("어플리케이션잠금", "설정", "ON");
        LockSettingsViewModel.ToggleScope scope = this.owner;
        CompositeDisposable disposables = scope.viewModel.disposables;
        // The dialog subscription is added to the view model's disposables, so it is disposed
        // together with the view model's other subscriptions.
        Disposable m = BindingUtilsKt
            .showAlertDialog(scope.navigator, null, R.string.application_lock_setting_is_complete, null, R.string.confirm).subscribe();
        Intrinsics.checkNotNullExpressionValue(m, "navigator\n              \u2026             .subscribe()");
        BindingUtilsKt.addDisposable(disposables, m);
      } else if (lockEvent == LockEvent.LOCKING_OFF) {
        this.owner.navigator.trackEvent("어플리케이션잠금", "설정", "OFF");
        // With the lock turned off, the biometric switch is cleared as well.
        this.owner.viewModel.getBiometricEnabled().set(false);
      }
    }
  }
}
