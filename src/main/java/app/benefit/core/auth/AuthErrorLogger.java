package app.benefit.core.auth;

import com.zenvitec.lib.BuzzLog;

public final class AuthErrorLogger implements h.c.a0.f_2 {
    public static final AuthErrorLogger instance = new AuthErrorLogger();

    @Override
    public final void b(Object t) {
        // The message is empty, so the throwable carries all the detail.
        BuzzLog.e("AuthManager", "", (Throwable)t);
    }
}
