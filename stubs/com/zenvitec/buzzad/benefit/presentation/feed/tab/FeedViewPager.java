/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's pager view.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class FeedViewPager extends ViewPager {
    public FeedViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
