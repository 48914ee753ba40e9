/*
 * Shared Action whose run does nothing, exposed as one static instance.
 */
package app.tms.viewmodel;

import io.reactivex.functions.Action;

public final class NoopAction implements Action {
    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public final void run() { }
}
