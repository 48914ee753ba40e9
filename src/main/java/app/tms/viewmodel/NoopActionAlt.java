/*
 * Stateless Action whose run does nothing; callers share the single static INSTANCE.
 */
package app.tms.viewmodel;

import io.reactivex.functions.Action;

public final class NoopActionAlt implements Action {
    public static final NoopActionAlt INSTANCE = new NoopActionAlt();

    @Override
    public final void run() { }
}
