/*
 * Treats a refresh failure as a result rather than an error: it logs the throwable's message and
 * resumes the waiting continuation with false.
 */
package app.api;

import app.util.AppLog;

import io.reactivex.functions.Consumer;

import kotlin.coroutines.Continuation;

public final class RefreshErrorHandler<T> implements Consumer<Object> {

    public final Continuation<? super Boolean> emitter;

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;

        AppLog.logger.debug("aaa", "Refresh Error!!   " + it.getMessage());
        emitter.resumeWith(false);
    }

    public RefreshErrorHandler(Continuation<? super Boolean> emitter) {
        this.emitter = emitter;
    }
}
