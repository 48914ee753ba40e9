/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login client: the
 * library's client (RetrofitFactory) with the app's AuthHeaderInterceptor and SessionTokenInterceptor,
 * and the session token they keep. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.data.network;

import android.content.Context;

import app.benefit.extauth.network.interceptor.AuthHeaderInterceptor;
import app.benefit.extauth.network.interceptor.SessionTokenInterceptor;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public class ExternalAuthRetrofitClient {
    /** The headers every external-login request carries. */
    public final Headers headers = Headers.of("Accept", "application/json");
    public final SessionTokenStore sessionTokenStore;
    public final OkHttpClient client;

    public ExternalAuthRetrofitClient(Context context) {
        sessionTokenStore = new SessionTokenStore(new DataStore(context));
        client = RetrofitFactory.INSTANCE.client.newBuilder()
                .addInterceptor(new AuthHeaderInterceptor(this))
                .addInterceptor(new SessionTokenInterceptor(this))
                .build();
    }

    /** The external-login session token, kept in the library's data store. */
    public static final class SessionTokenStore {
        private static final String KEY = "extauth-session-token";
        private final DataStore dataStore;

        SessionTokenStore(DataStore dataStore) {
            this.dataStore = dataStore;
        }

        public String load() {
            return dataStore.get(KEY, String.class);
        }

        public void cache(String token) {
            dataStore.set(KEY, token);
        }
    }
}
