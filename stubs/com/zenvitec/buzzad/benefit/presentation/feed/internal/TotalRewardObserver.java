/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a feed view-model observer of the feed screen:
 * the feed's total reward binds the header again. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import androidx.lifecycle.Observer;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

public class TotalRewardObserver implements Observer<Object> {
    private final FeedFragment fragment;

    public TotalRewardObserver(FeedFragment fragment) { this.fragment = fragment; }

    @Override
    public void onChanged(Object value) {
        if (value instanceof Integer && fragment.headerViewAdapter != null && fragment.headerView != null) {
            fragment.headerViewAdapter.onBindView(fragment.headerView, (Integer) value);
        }
    }
}
