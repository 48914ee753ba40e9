/*
 * Appends a fixed set of headers to each OkHttp request. intercept copies the incoming request's
 * URL, method, body, tags and headers, adds every configured pair, and tags the thread's socket
 * traffic for Android network statistics. It then builds a new request and returns the response
 * from the rest of the chain. The header map is stored as given and read again on every call.
 */
package app.api;

import android.net.TrafficStats;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers)
    {
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        Intrinsics.checkNotNullParameter(request, "request");

        LinkedHashMap tags = new LinkedHashMap();
        HttpUrl url = request.url();
        String meth = request.method();
        RequestBody body = request.body();
        Map requestTags;
        if (request.getTags$okhttp().isEmpty()) {
            requestTags = new LinkedHashMap();
        } else {
            requestTags = MapsKt.toMutableMap(request.getTags$okhttp());
        }

        Headers.Builder header = request.headers().newBuilder();

        // Uses add rather than set, so a configured name the request already carries ends up
        // twice, with the original value first; a null name or value throws before the request
        // goes on.
        for (Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            Intrinsics.checkNotNullParameter(key, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            header.add(key, value);
        }

        // The tag applies to all later socket traffic from this thread, not just this request.
        TrafficStats.setThreadStatsTag(100000);

        if (url != null) {
            Headers requestHeaders = header.build();
            byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
            Intrinsics.checkNotNullParameter(requestTags, "$this$toImmutableMap");
            Map immutableTags;
            // An empty tag map becomes the shared empty map; otherwise an unmodifiable copy is
            // made, so later changes to requestTags cannot reach the built request.
            if (requestTags.isEmpty()) {
                immutableTags = MapsKt.emptyMap();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(requestTags));
                Intrinsics.checkNotNullExpressionValue(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return chain.proceed(new Request(url, meth, requestHeaders, body, immutableTags)); // 요청 변경내용을 전달하고 response 결과를 받아옵니다.
        } else {
            throw new IllegalStateException("url == null".toString());
        }
    }
}
