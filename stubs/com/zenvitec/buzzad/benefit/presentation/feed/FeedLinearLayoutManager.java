/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed list's layout manager.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FeedLinearLayoutManager extends LinearLayoutManager {
    public FeedLinearLayoutManager(Context context) { super(context); }
    public int getCalculatedVerticalScrollOffset() { return 0; }
}
