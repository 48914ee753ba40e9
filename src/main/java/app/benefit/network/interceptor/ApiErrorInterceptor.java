/*
 * Sends each request after RetrofitFactory's buildRequest rewrites it, then turns two status codes
 * into exceptions. A 400 becomes an invalid-parameters ApiException and a 500 a server-error one.
 * Any other code, including other 4xx and 5xx codes, returns the response unchanged.
 */
package app.benefit.network.interceptor;

import com.zenvitec.buzzad.benefit.core.network.ApiException;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiErrorInterceptor implements Interceptor {
    public static final ApiErrorInterceptor instance = new ApiErrorInterceptor();

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        RetrofitFactory retrofitFactory = RetrofitFactory.INSTANCE;
        Response response = chain.proceed(retrofitFactory.buildRequest(original));
        int code = response.code();
        if (code != 400) {
            if (code != 500) {
                return response;
            }
            // Closed before throwing, because the caller never receives this response to release
            // its connection.
            response.close();
            throw new ApiException(ApiException.ErrorType.SERVER_ERROR);
        }
        response.close();
        throw new ApiException(ApiException.ErrorType.INVALID_PARAMETERS);
    }
}
