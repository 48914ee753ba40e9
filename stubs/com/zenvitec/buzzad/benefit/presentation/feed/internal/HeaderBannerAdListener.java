/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a feed banner's load listener.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.internal;

import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

public class HeaderBannerAdListener {
    public HeaderBannerAdListener(FeedFragment fragment, View view) { }
}
