/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a shopping category.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category;

public class FeedCategory {
    private final String name;
    private final String tag;
    public FeedCategory(String name, String tag) { this.name = name; this.tag = tag; }
    public String getTag() { return tag; }
}
