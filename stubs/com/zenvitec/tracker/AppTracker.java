/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the app-tracking
 * reporter. It posts the install's app id and advertising id through the library's client (no ad
 * server is rebuilt). Only the members the app calls.
 */
package com.zenvitec.tracker;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AppTracker {
    private final String appId;
    private final String adId;

    public AppTracker(Context context, String appId, String adId) {
        this.appId = appId;
        this.adId = adId;
    }

    public void sync() throws IOException {
        JsonObject install = new JsonObject();
        install.addProperty("appId", appId);
        install.addProperty("adId", adId);
        RequestBody body = RequestBody.create(install.toString(), MediaType.get("application/json"));
        RetrofitFactory.INSTANCE.client.newCall(new Request.Builder().url(RetrofitFactory.BASE_URL + "tracker").post(body).build())
                .execute().close();
    }
}
