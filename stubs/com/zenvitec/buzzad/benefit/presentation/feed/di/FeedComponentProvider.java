/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what hands out the feed's injector; registered in Injection under "BuzzAdBenefit".
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

public class FeedComponentProvider {
    public FeedComponent getFeedComponent(FeedConfig config) { return new FeedComponent(config); }
}
