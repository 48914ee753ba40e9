/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's pager: the ad tab, then the shopping tab.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

public class FeedPagerAdapter extends FragmentPagerAdapter {
    public FeedPagerAdapter(FragmentManager fm, int behavior) { super(fm, behavior); }
    @Override public Fragment getItem(int position) { return position == 0 ? new FeedTabAdFragment() : new FeedTabCpsFragment(); }
    @Override public int getCount() { return 2; }
}
