/*
 * Rewrites each outgoing request before it is sent. The client's shared header set replaces the
 * request's headers. The Authorization header is then set from the client's session token store,
 * or stripped when no token is stored. It reads the same store that SessionTokenInterceptor fills
 * from responses.
 */
package app.benefit.extauth.network.interceptor;

import com.zenvitec.buzzad.benefit.extauth.data.network.ExternalAuthRetrofitClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final ExternalAuthRetrofitClient client;

    public AuthHeaderInterceptor(ExternalAuthRetrofitClient externalAuthRetrofitClient) {
        this.client = externalAuthRetrofitClient;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = new Request.Builder(request);
        // Replaces every header the caller set, so per-call headers are dropped unless the
        // client's set has them.
        builder.headers(this.client.headers);
        String load = this.client.sessionTokenStore.load();
        if (load != null) {
            builder.header("Authorization", load);
        } else {
            // Without a stored token, the request goes out with no Authorization header even if
            // the caller added one.
            builder.removeHeader("Authorization");
        }
        builder.method(request.method(), request.body());
        Request build = builder.build();
        return chain.proceed(build);
    }
}
