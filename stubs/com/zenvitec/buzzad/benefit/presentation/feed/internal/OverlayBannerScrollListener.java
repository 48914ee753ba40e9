/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the overlay banner's scroll listener.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

public class OverlayBannerScrollListener implements FeedFragment.FeedScrollListener {
    public OverlayBannerScrollListener(FeedFragment fragment, View view) { }
    @Override public void onScroll(int dx, int dy) { }
}
