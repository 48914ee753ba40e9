/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a plain piece that
 * lets the app's code run, with only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;

/** Opens the reward-ad feed screen for an ad unit. */
public class FeedHandler {
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.feed.UNIT_ID";
    public static final String EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.feed.ENTRY_POINT";

    public final Context context;
    public final String unitId;

    public FeedHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void startFeedActivity(Activity activity) {
        startFeedActivity(activity, null);
    }

    /** From a context that is no activity the feed opens in a new task. */
    public void startFeedActivity(Context context, EntryPoint entryPoint) {
        Intent intent = new Intent(context, FeedActivity.class).putExtra(EXTRA_UNIT_ID, unitId).putExtra(EXTRA_ENTRY_POINT, entryPoint);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
