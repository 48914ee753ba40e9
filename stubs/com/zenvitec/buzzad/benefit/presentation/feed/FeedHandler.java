/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens the reward-ad feed screen for an ad unit. */
public class FeedHandler {
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.feed.UNIT_ID";

    public final Context context;
    public final String unitId;

    public FeedHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void startFeedActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedActivity.class).putExtra(EXTRA_UNIT_ID, unitId));
    }
}
