/*
 * Shared error handler for the auth-view-closed subscription. It logs the throwable under the
 * ExtAuthViewManager tag and does nothing else. Because an error consumer is supplied, RxJava does
 * not raise the error as unhandled.
 */
package app.benefit.extauth.view.manager;

import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;

public final class AuthViewCloseErrorConsumer implements Consumer<Throwable> {
    public static final AuthViewCloseErrorConsumer INSTANCE;

    static {
        AuthViewCloseErrorConsumer authViewCloseErrorConsumer = new AuthViewCloseErrorConsumer();
        INSTANCE = authViewCloseErrorConsumer;
    }

    public AuthViewCloseErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        BuzzLog.e("ExtAuthViewManager", th);
    }
}
