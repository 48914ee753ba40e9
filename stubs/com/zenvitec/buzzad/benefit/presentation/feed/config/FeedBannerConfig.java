/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: where the feed shows its banner.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.config;

public class FeedBannerConfig {
    public enum Placement { NONE, HEADER, OVERLAY }
    public Placement getPlacement() { return Placement.NONE; }
}
