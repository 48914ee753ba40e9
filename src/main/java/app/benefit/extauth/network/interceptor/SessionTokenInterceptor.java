/*
 * Captures the session token the server sends back. After the request runs, any Authorization
 * response header is cached in the client's session token store, where AuthHeaderInterceptor reads
 * it for later requests. The response itself passes through unchanged.
 */
package app.benefit.extauth.network.interceptor;

import com.zenvitec.buzzad.benefit.extauth.data.network.ExternalAuthRetrofitClient;
import com.zenvitec.lib.BuzzLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class SessionTokenInterceptor implements Interceptor {
    public final ExternalAuthRetrofitClient client;

    public SessionTokenInterceptor(ExternalAuthRetrofitClient externalAuthRetrofitClient) {
        this.client = externalAuthRetrofitClient;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response proceed = chain.proceed(chain.request());
        String header = proceed.header("Authorization");
        // A response without the header leaves the stored token as it was rather than clearing it.
        if (header != null) {
            BuzzLog.d("ExtAuthRetrofitClient", "ExtAuth Session Token received");
            this.client.sessionTokenStore.cache(header);
        }
        return proceed;
    }
}
