/*
 * Rx error consumer that logs, at debug level under the AuthManager tag, a failure to fetch the
 * app-tracking flag.
 */
package app.benefit.core.auth;

import com.zenvitec.lib.BuzzLog;

import io.reactivex.functions.Consumer;

public class AuthTrackingErrorLogger implements Consumer<Object> {
    @Override
    public void accept(Object t) throws Exception {
        BuzzLog.d("AuthManager", "Fetching appTrackingEnabled is failed: ", (Throwable)t);
    }
}
