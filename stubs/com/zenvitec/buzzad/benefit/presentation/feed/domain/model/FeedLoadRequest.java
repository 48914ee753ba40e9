/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: one request for
 * feed rows. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model;

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType;

public class FeedLoadRequest {
    public final boolean refresh;
    public final AdRevenueType[] revenueTypes;
    public final String cpsCategory;
    public final boolean loadArticles;

    public FeedLoadRequest(boolean refresh, AdRevenueType[] revenueTypes, String cpsCategory, boolean loadArticles) {
        this.refresh = refresh;
        this.revenueTypes = revenueTypes;
        this.cpsCategory = cpsCategory;
        this.loadArticles = loadArticles;
    }
}
