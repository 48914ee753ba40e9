package app.navigation;

import android.content.Intent;

import com.alroro.app.ui.main.LockScreenActivity;

/**
 * Starts the lock screen once, given a boolean value and the toggle's settings.
 */
public final class LockScreenLauncher extends j.s.c.k_2 implements j.s.b.l_2 {
    public final LockScreenToggle toggle;
    public final boolean wasAlreadyShown;

    public LockScreenLauncher(LockScreenToggle lockScreenToggle, boolean wasAlreadyShown) {
        super(1);
        this.toggle = lockScreenToggle;
        this.wasAlreadyShown = wasAlreadyShown;
    }

    @Override
    public Object i(Object o) {
        boolean value = (Boolean) o;
        // All three must hold: toggle enabled, not already shown, and value true. Otherwise
        // nothing starts.
        if (this.toggle.enabled && !this.wasAlreadyShown && value) {
            e.n.b.d_2 activity = this.toggle.host.activity;
            Intent intent = m.b.a.b.a.a(activity, LockScreenActivity.class, new j.h_2[0]);
            intent.addFlags(67108864);
            // Request code 10001 is what the result handling must match.
            activity.startActivityForResult(intent, 10001);
        }
        return j.n_2.a;
    }
}
