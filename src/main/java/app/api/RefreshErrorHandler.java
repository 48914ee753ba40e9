package app.api;

import app.util.AppLog;

import j.q.d_2;

public final class RefreshErrorHandler<T> implements h.c.a0.f_2 {

    public final d_2 emitter;

    @Override
    public void b(Object o) {
        Throwable it = (Throwable) o;

        AppLog.logger.log("aaa", "Refresh Error!!   " + it.getMessage());
        // Any refresh failure completes the emitter with false instead of passing the error on.
        emitter.c(false);
    }

    public RefreshErrorHandler(d_2 emitter) {
        this.emitter = emitter;
    }
}
