/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a feed view-model observer of the feed screen.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import androidx.lifecycle.Observer;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

public class OptInAndShowPopSuccessObserver implements Observer<Object> {
    public OptInAndShowPopSuccessObserver(FeedFragment fragment) { }
    @Override public void onChanged(Object value) { }
}
