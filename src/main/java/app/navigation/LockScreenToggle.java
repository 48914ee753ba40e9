/*
 * First stage of the lock screen check. It holds the host activity and the enabled flag, and when
 * called with the already-shown flag it returns a LockScreenLauncher that waits for the final
 * boolean.
 */
package app.navigation;

public final class LockScreenToggle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BaseActivity host;
    public final boolean enabled;

    public LockScreenToggle(BaseActivity hostHolder, boolean enabled) {
        super(1);
        this.host = hostHolder;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object o) {
        boolean wasAlreadyShown = (Boolean) o;
        return new LockScreenLauncher(this, wasAlreadyShown);
    }
}
