package app.benefit.core.auth;

import h.c.a0.g_2;
import h.c.b0.e.e.j_2;

/**
 * Ignores the throwable: every error gets the same fallback, so its cause is lost.
 */
public class EmptyProfileFallback implements g_2 {

    @Override
    public Object apply(Object o) throws Exception {
        Throwable t = (Throwable)o;
        return new j_2<>("");
    }
}
