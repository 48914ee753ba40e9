/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: an article of the feed.
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

public class NativeArticle {
    private final String id;
    public NativeArticle(String id) { this.id = id; }
    public String getId() { return id; }
}
