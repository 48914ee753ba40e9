/*
 * On each emission, whose Long value is ignored, calls onPrepare on the application's
 * popLifecycleHandler when one is set; if none is set, nothing happens.
 */
package app.membership;

import com.alroro.app.AlroRoApplication;

import app.guide.PopupCallback;

import io.reactivex.functions.Consumer;

public final class LockRefreshConsumer<T> implements Consumer<Object> {
    public final AlroRoApplication app;

    @Override
    public void accept(Object o) {
        final Long v = (Long) o;
        final PopupCallback pop = app.popLifecycleHandler;
        if (pop != null) {
            pop.onPrepare();
        }
    }

    public LockRefreshConsumer(AlroRoApplication app) {
        this.app = app;
    }
}
