/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed pager's page listener.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

public class FeedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public FeedPageChangeListener(FeedFragment fragment) { }
}
