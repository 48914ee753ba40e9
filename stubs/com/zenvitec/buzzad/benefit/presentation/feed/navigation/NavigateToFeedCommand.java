/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: opens a unit's feed
 * through FeedHandler, from the entry point set on it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;

public class NavigateToFeedCommand {
    private final String unitId;
    private EntryPoint entryPoint;

    public NavigateToFeedCommand(String unitId) { this.unitId = unitId; }

    public void setEntryPoint(EntryPoint entryPoint) { this.entryPoint = entryPoint; }

    public void execute(Context context) { new FeedHandler(context, unitId).startFeedActivity(context, entryPoint); }
}
