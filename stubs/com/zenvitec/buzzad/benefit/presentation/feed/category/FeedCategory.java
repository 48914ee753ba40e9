/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a shopping category.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category;

public class FeedCategory {
    private final String name;
    private final String tag;
    public FeedCategory(String tag, String name) { this.tag = tag; this.name = name; }
    public String getTag() { return tag; }
}
