/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's injector.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

public class FeedComponent {
    private final FeedConfig config;
    public FeedComponent(FeedConfig config) { this.config = config; }

    public void inject(FeedFragment fragment) {
        fragment.privacyPolicyManager = new PrivacyPolicyManager();
        fragment.feedEventTracker = new FeedEventTracker(config.getUnitId());
        fragment.feedViewModelFactory = new FeedViewModelFactory(config);
        android.content.Context context = fragment.requireContext().getApplicationContext();
        fragment.optInAndShowCommand = new com.zenvitec.buzzad.benefit.pop.optin.OptInAndShowPopCommand(new com.zenvitec.buzzad.benefit.core.io.DataStore(context), context);
    }
}
