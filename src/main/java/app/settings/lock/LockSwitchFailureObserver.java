/*
 * Runs when the dialog shown for the switch scope emits an event. Any event, whatever it carries,
 * turns the biometric switch off.
 */
package app.settings.lock;

import com.alroro.app.viewmodel.settings.LockSettingsViewModel;

import app.dialog.rx.DialogEvent;

import io.reactivex.functions.Consumer;

public final class LockSwitchFailureObserver<T> implements Consumer {
  public final LockSettingsViewModel.SwitchScope owner;

  public LockSwitchFailureObserver(LockSettingsViewModel.SwitchScope switchScope) {
    this.owner = switchScope;
  }

  @Override
  public void accept(Object obj) {
    DialogEvent it = (DialogEvent) obj;
    this.owner.viewModel.getBiometricEnabled().set(false);
  }
}
