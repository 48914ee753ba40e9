/*
 * Turns biometric prompt outcomes into AuthResult values for an RxJava consumer and shows a short
 * Toast on the activity for each one. An error maps to CANCEL, a rejected attempt to FAILED and
 * success to SUCCESS. The consumer is called before the Toast is built, so if the consumer throws,
 * no Toast appears and the throwable is rethrown as it is.
 */
package app.navigation;

import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import app.membership.state.AuthResult;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final BaseActivity activity;
    public final io.reactivex.functions.Consumer<AuthResult> callback;

    public BiometricCallback(BaseActivity baseActivity, io.reactivex.functions.Consumer<AuthResult> callback) {
        this.activity = baseActivity;
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errString, "errString");
            // Any error code is reported as CANCEL; only errString reaches the user, through the
            // Toast text.
            this.callback.accept(AuthResult.CANCEL);
            Toast makeText = Toast.makeText(this.activity, "Authentication error: " + errString, 0);
            makeText.show();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        } catch (Throwable thrown) {
            // Consumer.accept declares Exception, so the catch passes whatever was thrown on
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        try {
            this.callback.accept(AuthResult.FAILED);
            Toast makeText = Toast.makeText(this.activity, "Authentication failed", 0);
            makeText.show();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
            this.callback.accept(AuthResult.SUCCESS);
            Toast makeText = Toast.makeText(this.activity, "Authentication succeeded!", 0);
            makeText.show();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the consumer without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
