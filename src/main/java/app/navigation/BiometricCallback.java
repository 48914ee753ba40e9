package app.navigation;

import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import app.membership.state.AuthResult;

/**
 * Passes each biometric outcome to the consumer and shows a short toast.
 */
public final class BiometricCallback extends BiometricPrompt.b_2 {
    public final BaseActivity activity;
    public final h.c.a0.f_2<AuthResult> callback;

    public BiometricCallback(BaseActivity baseActivity, h.c.a0.f_2<AuthResult> callback) {
        this.activity = baseActivity;
        this.callback = callback;
    }

    @Override
    public void a(int errorCode, CharSequence errString) {
        try {
            j.s.c.j_2.e(errString, "errString");
            // The consumer is notified before the toast is built, so a toast failure cannot hide
            // the result.
            this.callback.b(AuthResult.CANCEL);
            Toast makeText = Toast.makeText(this.activity, "Authentication error: " + errString, 0);
            makeText.show();
            j.s.c.j_2.b(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        } catch (Throwable thrown) {
            // Rethrows anything from the consumer or the toast unchanged, including checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b() {
        try {
            this.callback.b(AuthResult.FAILED);
            Toast makeText = Toast.makeText(this.activity, "Authentication failed", 0);
            makeText.show();
            j.s.c.j_2.b(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void c(BiometricPrompt.c_2 result) {
        try {
            j.s.c.j_2.e(result, "result");
            this.callback.b(AuthResult.SUCCESS);
            Toast makeText = Toast.makeText(this.activity, "Authentication succeeded!", 0);
            makeText.show();
            j.s.c.j_2.b(makeText, "Toast\n        .makeText(\u2026         show()\n        }");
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
