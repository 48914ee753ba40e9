package app.api;

import app.util.AppLog;

import j.q.d_2;
import j.s.c.j_2;

import n.a0;

public final class TokenRefreshConsumer<T> implements h.c.a0.f_2 {

    public final d_2 emitter;
    public final RefreshInterceptor preferenceStore;

    @Override
    public void b(Object o) {
        a0 it = (a0) o;
        j_2.d(it, "it");

        String token;

        // 성공시  데이트를 받에 preferenceStore 데이타 업데이트합니다.
        if (it.a()) {
            // Header lookups return null when absent; only the scm token decides success.
            token = it.a.g.a("x-scm-token");
            String refToken = it.a.g.a("x-ref-token");

            AppLog.logger.log("aaa", "reloadToken()  token received: " + (token != null));
            AppLog.logger.log("aaa", "refToken received: " + (refToken != null));

            if (token != null) {
                preferenceStore.preferences.setAuthToken(token);
                // Without a new refresh token the stored one is kept, yet the refresh still counts
                // as a success.
                if (refToken != null) {
                    preferenceStore.preferences.setRefreshToken(refToken);
                }
                emitter.c(true);
            } else {
                emitter.c(false);
            }
        } else {
            // An unsuccessful response reports false without touching stored tokens.
            emitter.c(false);
        }
    }


    public TokenRefreshConsumer(d_2 emitter, RefreshInterceptor preferenceStore, String token, String refToken) {
        this.emitter = emitter;
        this.preferenceStore = preferenceStore;
    }
}
