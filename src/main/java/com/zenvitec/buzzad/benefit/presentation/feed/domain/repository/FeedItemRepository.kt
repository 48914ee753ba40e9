package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest

import h.c.s

/**
 * Both loaders take the same request, so one request object serves a cache read and a fetch.
 */
interface FeedItemRepository {
    fun fetchItems(feedLoadRequest: FeedLoadRequest): s<List<FeedListItem>>
    fun loadCache(feedLoadRequest: FeedLoadRequest): s<List<FeedListItem>>
    fun reset()
}
