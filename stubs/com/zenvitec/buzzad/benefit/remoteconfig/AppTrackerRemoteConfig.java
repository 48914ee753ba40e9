/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the remote switch of
 * the library's app-usage tracking. There is no remote config server, so tracking stays off.
 * Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import io.reactivex.Single;

public class AppTrackerRemoteConfig {
    private static final AppTrackerRemoteConfig instance = new AppTrackerRemoteConfig();
    private boolean appTrackingEnabled;

    public static AppTrackerRemoteConfig getInstance() { return instance; }

    public Single<Boolean> fetchAppTrackingEnabled() { return Single.fromCallable(() -> appTrackingEnabled); }
}
