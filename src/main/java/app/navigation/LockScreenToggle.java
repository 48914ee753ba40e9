package app.navigation;

/**
 * First step of a two-step function. It fixes wasAlreadyShown and returns the launcher that waits
 * for the second boolean.
 */
public final class LockScreenToggle extends j.s.c.k_2 implements j.s.b.l_2 {
    public final HostHolder host;
    public final boolean enabled;

    public LockScreenToggle(HostHolder hostHolder, boolean enabled) {
        super(1);
        this.host = hostHolder;
        this.enabled = enabled;
    }

    @Override
    public Object i(Object o) {
        boolean wasAlreadyShown = (Boolean) o;
        return new LockScreenLauncher(this, wasAlreadyShown);
    }
}
