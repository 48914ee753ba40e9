/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: where the feed's
 * rows come from. Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;

import java.util.List;

import io.reactivex.Single;

public interface FeedItemDataSource {
    Single<List<FeedListItem>> load(boolean refresh, AdRevenueType[] revenueTypes, String cpsCategory, boolean loadArticles);
    void reset();
    void save(List<FeedListItem> feedListItems) throws IllegalAccessException;
}
