/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what hands out the feed's and the notification's injectors; registered in Injection under "BuzzAdBenefit".
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

public class FeedComponentProvider implements com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider {
    public FeedComponent getFeedComponent(FeedConfig config) { return new FeedComponent(config); }
    public com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent getPushComponent() { return new com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent(); }
}
