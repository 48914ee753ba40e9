/*
 * First step of a curried callback. Given the entered password, it returns a PasswordMatchHandler
 * bound to that password and to this handler's scope and secure flag. That handler then waits for
 * the match check.
 */
package app.settings.lock;

import com.alroro.app.viewmodel.settings.InputLockPasswordViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordInputHandler extends Lambda implements Function1 {
  public final InputLockPasswordViewModel.PasswordScope viewModel;

  /**
   * Passed on to PasswordMatchHandler, where it becomes the saved app-lock value.
   */
  public final boolean secure;

  public PasswordInputHandler(InputLockPasswordViewModel.PasswordScope passwordEntryScope, boolean secure) {
    super(1);
    this.viewModel = passwordEntryScope;
    this.secure = secure;
  }

  @Override
  public Object invoke(Object p1) {
    Intrinsics.checkNotNullParameter(p1, "password");

    return new PasswordMatchHandler(this, (String) p1);
  }
}
