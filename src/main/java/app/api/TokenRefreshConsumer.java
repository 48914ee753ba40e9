/*
 * Reports the outcome of a token refresh response to a suspended caller through the continuation.
 * A successful response carrying a new auth token stores that token in the interceptor's
 * preference store, along with the refresh token if one is present, and resumes with true. A
 * failed response, or one without the auth token, resumes with false and stores nothing.
 */
package app.api;

import app.util.AppLog;

import io.reactivex.functions.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class TokenRefreshConsumer<T> implements Consumer<Object> {

    public final Continuation<? super Boolean> emitter;
    public final RefreshInterceptor interceptor;

    @Override
    public void accept(Object o) {
        Response it = (Response) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");

        String token;

        // 성공시  데이트를 받에 preferenceStore 데이타 업데이트합니다.
        if (it.isSuccessful()) {
            token = it.headers().get("x-scm-token");
            String refToken = it.headers().get("x-ref-token");

            AppLog.logger.debug("aaa", "reloadToken()  token received: " + (token != null));
            AppLog.logger.debug("aaa", "refToken received: " + (refToken != null));

            if (token != null) {
                interceptor.getPreference().setAuthToken(token);
                // A refresh token that arrives without an auth token is never stored.
                if (refToken != null) {
                    interceptor.getPreference().setRefreshToken(refToken);
                }
                emitter.resumeWith(true);
            } else {
                emitter.resumeWith(false);
            }
        } else {
            emitter.resumeWith(false);
        }
    }


    public TokenRefreshConsumer(Continuation<? super Boolean> emitter, RefreshInterceptor interceptor, String token, String refToken) {
        this.emitter = emitter;
        this.interceptor = interceptor;
    }
}
