/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed list's divider.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import androidx.recyclerview.widget.RecyclerView;

public class FeedDividerItemDecoration extends RecyclerView.ItemDecoration {
    public FeedDividerItemDecoration(FeedConfig config, FeedLinearLayoutManager layoutManager) { }
}
