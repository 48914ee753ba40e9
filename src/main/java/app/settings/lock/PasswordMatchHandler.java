/*
 * Completes password entry once it is given a match check. If the check returns true, it saves the
 * lock settings and the hashSha256 form of the password, then finishes the screen with an OK
 * result. Otherwise it marks the step as a mismatch and clears the input. It returns Unit in both
 * cases.
 */
package app.settings.lock;

import com.alroro.app.viewmodel.settings.InputLockPasswordViewModel;

import app.message.PushSettingsStore;
import app.membership.prefs.PreferenceStore2;
import app.membership.state.PasswordStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordMatchHandler extends Lambda implements Function1 {
  public final PasswordInputHandler parent;

  public final String password;

  public PasswordMatchHandler(PasswordInputHandler passwordInputHandler, String str) {
    super(1);
    this.parent = passwordInputHandler;
    this.password = str;
  }

  @Override
  public Object invoke(Object obj) {
    Function0 match = (Function0) obj;
    Intrinsics.checkNotNullParameter(match, "match");
    // The check is called only here, so the comparison runs when this handler is invoked, not when
    // it is built.
    if (((Boolean) match.invoke()).booleanValue()) {
      boolean secure = this.parent.secure;
      InputLockPasswordViewModel viewModel2 = this.parent.viewModel.viewModel;
      String password2 = this.password;
      PushSettingsStore repository = viewModel2.repository;
      // When secure is false, biometric authentication is also saved as off. When secure is true,
      // that setting keeps its previous value.
      if (!secure) {
        PreferenceStore2 preference = repository.preference;
        preference.biometricAuthentication.setValue(preference, PreferenceStore2.properties[3], Boolean.FALSE);
      }
      PreferenceStore2 preference2 = repository.preference;
      // The app-lock flag is written as the secure value itself, so the same path both turns the
      // lock on and turns it off.
      preference2.appLock.setValue(preference2, PreferenceStore2.properties[2], Boolean.valueOf(
          secure));
      PushSettingsStore repository2 = viewModel2.repository;
      String encrypted = repository2.hashSha256(password2);
      Intrinsics.checkNotNullParameter(encrypted, "password");
      PreferenceStore2 preference3 = repository2.preference;
      Intrinsics.checkNotNullParameter(encrypted, "<set-?>");
      // Only the hashed form is saved, and later entries are compared against it.
      preference3.password.setValue(preference3, PreferenceStore2.properties[4], encrypted);
      viewModel2.navigator.finishWithOk();
    } else {
      InputLockPasswordViewModel viewModel = this.parent.viewModel.viewModel;
      viewModel.getGuideType().set(PasswordStep.MISMATCH);
      // Nothing is saved on a mismatch, and the input is cleared so the user enters the password
      // again.
      viewModel.clearInput();
    }
    return Unit.INSTANCE;
  }
}
