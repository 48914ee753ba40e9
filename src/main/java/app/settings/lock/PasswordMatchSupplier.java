/*
 * Reports whether an entered password matches the saved one. It hashes the entry with the
 * repository's hashSha256 and compares the result with the stored string. It returns a Boolean
 * from a no-argument invoke, which is the shape of match check PasswordMatchHandler expects.
 */
package app.settings.lock;

import com.alroro.app.viewmodel.settings.InputLockPasswordViewModel;

import app.message.PushSettingsStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordMatchSupplier extends Lambda implements Function0 {
  public final InputLockPasswordViewModel.PasswordScope owner;

  public final String password;

  public PasswordMatchSupplier(InputLockPasswordViewModel.PasswordScope passwordScope, String str) {
    super(0);
    this.owner = passwordScope;
    this.password = str;
  }

  @Override
  public Object invoke() {
    // areEqual is null-aware equality, so a missing stored value is compared without throwing.
    String storedPassword = this.owner.viewModel.repository.getPassword();
    PushSettingsStore repository = this.owner.viewModel.repository;
    String password = this.password;
    Intrinsics.checkNotNullExpressionValue(password, "password");
    // Compare the stored value with the hash of the entered password
    return Intrinsics.areEqual(storedPassword, repository.hashSha256(password));
  }
}
