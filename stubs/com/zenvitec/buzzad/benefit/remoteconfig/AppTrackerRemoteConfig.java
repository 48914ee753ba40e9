/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the tracker's remote
 * config. It asks the config URL, through the library's client, whether app tracking is on
 * ({"appTrackingEnabled": true}); no ad server is rebuilt. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import android.content.Context;

import com.google.gson.JsonParser;
import com.zenvitec.buzzad.benefit.core.network.RetrofitFactory;

import io.reactivex.Single;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class AppTrackerRemoteConfig {
    private static final AppTrackerRemoteConfig instance = new AppTrackerRemoteConfig();
    private volatile String appId;
    private volatile String configUrl;

    public static AppTrackerRemoteConfig getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String adId, String configUrl) {
        this.appId = appId;
        this.configUrl = configUrl;
    }

    public Single<Boolean> fetchAppTrackingEnabled() {
        return Single.fromCallable(() -> {
            HttpUrl url = HttpUrl.get(configUrl).newBuilder().addQueryParameter("appId", appId).build();
            try (Response response = RetrofitFactory.INSTANCE.client.newCall(new Request.Builder().url(url).build()).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject().get("appTrackingEnabled").getAsBoolean();
            }
        });
    }
}
