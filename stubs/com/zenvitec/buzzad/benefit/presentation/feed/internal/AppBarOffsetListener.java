/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's app-bar offset listener.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public AppBarOffsetListener(FeedFragment fragment) { }
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) { }
}
