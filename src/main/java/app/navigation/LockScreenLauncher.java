/*
 * Second stage of a two-step check that opens LockScreenActivity for a result with request code
 * 10001. It launches only when the toggle is enabled, the screen was not already shown and the
 * incoming value is true. In any other case it does nothing and returns Unit.
 */
package app.navigation;

import android.content.Intent;

import com.alroro.app.ui.main.LockScreenActivity;

public final class LockScreenLauncher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final LockScreenToggle toggle;
    public final boolean wasAlreadyShown;

    public LockScreenLauncher(LockScreenToggle lockScreenToggle, boolean wasAlreadyShown) {
        super(1);
        this.toggle = lockScreenToggle;
        this.wasAlreadyShown = wasAlreadyShown;
    }

    @Override
    public Object invoke(Object o) {
        boolean value = (Boolean) o;
        if (this.toggle.enabled && !this.wasAlreadyShown && value) {
            BaseActivity activity = this.toggle.host;
            Intent intent = new Intent(activity, LockScreenActivity.class);
            intent.addFlags(67108864);
            activity.startActivityForResult(intent, 10001);
        }
        return kotlin.Unit.INSTANCE;
    }
}
