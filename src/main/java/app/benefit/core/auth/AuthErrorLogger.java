/*
 * Shared Rx error consumer that logs any auth failure at error level under the AuthManager tag,
 * with an empty message.
 */
package app.benefit.core.auth;

import com.zenvitec.lib.BuzzLog;

public final class AuthErrorLogger implements io.reactivex.functions.Consumer<Object> {
    public static final AuthErrorLogger instance = new AuthErrorLogger();

    @Override
    public final void accept(Object t) {
        BuzzLog.e("AuthManager", "", (Throwable)t);
    }
}
