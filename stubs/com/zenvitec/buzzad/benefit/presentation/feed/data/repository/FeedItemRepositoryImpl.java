/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's
 * FeedItemRepository over the remote source, keeping the last rows fetched.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository;

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedItemDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Single;

public class FeedItemRepositoryImpl implements FeedItemRepository {
    private final FeedItemDataSource remote;
    private List<FeedListItem> cache;

    public FeedItemRepositoryImpl(FeedItemDataSource remote) { this.remote = remote; }

    @Override
    public Single<List<FeedListItem>> fetchItems(FeedLoadRequest request) {
        return remote.load(request.refresh, request.revenueTypes, request.cpsCategory, request.loadArticles)
                .doOnSuccess(items -> cache = items);
    }

    @Override
    public Single<List<FeedListItem>> loadCache(FeedLoadRequest request) {
        return cache == null ? Single.error(new NoSuchElementException("nothing fetched yet")) : Single.just(cache);
    }

    @Override
    public void reset() {
        remote.reset();
        cache = null;
    }
}
