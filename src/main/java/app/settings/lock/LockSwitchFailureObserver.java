package app.settings.lock;

import com.alroro.app.viewmodel.settings.LockSettingsViewModel;

import io.reactivex.functions.Consumer;

/**
 * Whatever value arrives is ignored, and lockSwitch always receives false.
 */
public final class LockSwitchFailureObserver<T> implements Consumer {
  public final LockSettingsViewModel.SwitchScope owner;

  public LockSwitchFailureObserver(LockSettingsViewModel.SwitchScope switchScope) {
    this.owner = switchScope;
  }

  @Override
  public void accept(Object obj) {
    f.q.a.b.c_2 it = (f.q.a.b.c_2) obj;
    this.owner.viewModel.lockSwitch.l(false);
  }
}
