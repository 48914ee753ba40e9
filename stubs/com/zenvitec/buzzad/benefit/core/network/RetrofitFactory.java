/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's own
 * HTTP client, built from the app's interceptors (app/benefit/network/interceptor) and progress
 * bodies (app/net/progress). No ad server is rebuilt: the library's host is a reserved name that
 * never resolves (RFC 2606), so its calls fail here as they would without a network.
 */
package com.zenvitec.buzzad.benefit.core.network;

import app.benefit.network.interceptor.ApiErrorInterceptor;
import app.benefit.network.interceptor.MemoryCheckInterceptor;

import com.zenvitec.config.ProgressRequestBody;
import com.zenvitec.config.ProgressResponseBody;
import com.zenvitec.lib.BuzzLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RetrofitFactory {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();
    public static final String BASE_URL = "https://ad-library.invalid/";
    /** Below this much free heap the library sends nothing. */
    private static final long MIN_FREE_MEMORY = 4L * 1024 * 1024;

    /** Checks memory, turns error statuses into ApiExceptions, and reports each body's progress. */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(MemoryCheckInterceptor.instance)
            .addInterceptor(ApiErrorInterceptor.instance)
            .addNetworkInterceptor(RetrofitFactory::withProgress)
            .build();

    private RetrofitFactory() {
    }

    /** The request as the library sends it: asking for JSON. */
    public Request buildRequest(Request original) {
        return original.newBuilder().header("Accept", "application/json").build();
    }

    public boolean checkRemainMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) > MIN_FREE_MEMORY;
    }

    private static Response withProgress(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() != null) {
            ProgressRequestBody.ProgressRequestListener sent = (written, total, done) -> {
                if (done) BuzzLog.d("RetrofitFactory", "sent " + written + " bytes to " + chain.request().url());
            };
            request = request.newBuilder().method(request.method(), new ProgressRequestBody(request.body(), sent)).build();
        }
        Response response = chain.proceed(request);
        ProgressResponseBody.ProgressListener received = (read, total, done) -> {
            if (done) BuzzLog.d("RetrofitFactory", "received " + read + " bytes from " + chain.request().url());
        };
        return response.newBuilder().body(new ProgressResponseBody(response.body(), received)).build();
    }
}
