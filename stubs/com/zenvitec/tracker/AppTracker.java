/*
 * Stand-in for the reward-ad library's app-usage tracker (com.zenvitec), which no registry serves:
 * a sync sends nothing; it is only logged. Only the members the app calls.
 */
package com.zenvitec.tracker;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;

public class AppTracker {
    private final String appId;
    private final String adId;

    public AppTracker(Context context, String appId, String adId) {
        this.appId = appId;
        this.adId = adId;
    }

    public void sync() { BuzzLog.d("AppTracker", "sync " + appId + " " + adId); }
}
