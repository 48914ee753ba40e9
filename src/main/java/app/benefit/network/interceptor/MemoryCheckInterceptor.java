/*
 * Blocks network calls when RetrofitFactory's memory check fails. The request runs only if
 * checkRemainMemory returns true. Otherwise a LowMemoryException is thrown before anything is
 * sent.
 */
package app.benefit.network.interceptor;

import com.zenvitec.buzzad.benefit.core.models.LowMemoryException;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class MemoryCheckInterceptor implements Interceptor {
    public static final MemoryCheckInterceptor instance = new MemoryCheckInterceptor();

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (RetrofitFactory.INSTANCE.checkRemainMemory()) {
            Response proceed = chain.proceed(chain.request());
            return proceed;
        }
        // No response exists on this path, so there is nothing to close.
        throw new LowMemoryException("Can not request. Not enough memory");
    }
}
