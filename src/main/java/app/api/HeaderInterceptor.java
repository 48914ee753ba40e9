package app.api;

import android.net.TrafficStats;

import j.o.e_2;
import j.s.c.j_2;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import k.a0;
import k.f0;
import k.i0;
import k.j0;
import k.y;
import k.z;

/**
 * Puts every configured header on each request before passing it down the chain.
 */
public final class HeaderInterceptor implements a0 {

    public final Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers)
    {
        j_2.e(headers, "headers");
        this.headers = headers;
    }

    @Override
    public j0 intercept(a0.a chain) throws IOException
    {
        j_2.e(chain, "chain");

        f0 request = chain.b();
        j_2.f(request, "request");

        LinkedHashMap tags = new LinkedHashMap();
        z url = request.b;
        String meth = request.c;
        i0 body = request.e;
        Map requestTags;
        // Tags are copied from the request, or start as a new empty map when it has none.
        if (request.f_4.isEmpty()) {
            requestTags = new LinkedHashMap();
        } else {
            requestTags = e_2.C(request.f_4);
        }

        y.a header = request.d.c();

        for (Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            j_2.f(key, "name");
            j_2.f(value, "value");
            header.a(key, value);
        }

        // The stats tag stays on this thread after the call, so later traffic on it is counted
        // under the same tag.
        TrafficStats.setThreadStatsTag(100000);

        // A request without a url cannot be rebuilt, so this fails with IllegalStateException.
        if (url != null) {
            y requestHeaders = header.d();
            byte[] emptyBytes = k.n0.c_2.a_4;
            j_2.f(requestTags, "$this$toImmutableMap");
            Map immutableTags;
            // An empty map becomes a shared empty one; otherwise a read-only copy, so later edits
            // to requestTags don't reach the request.
            if (requestTags.isEmpty()) {
                immutableTags = e_2.g();
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(requestTags));
                j_2.b(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            return chain.a(new f0(url, meth, requestHeaders, body, immutableTags)); // 요청 변경내용을 전달하고 response 결과를 받아옵니다.
        } else {
            throw new IllegalStateException("url == null".toString());
        }
    }
}
