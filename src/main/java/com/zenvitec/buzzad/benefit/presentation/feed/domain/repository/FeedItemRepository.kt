/*
 * Contract for sourcing feed items: fetchItems and loadCache each return an RxJava Single list of
 * feed items for a load request, and reset takes no input.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest

import io.reactivex.Single

interface FeedItemRepository {
    fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>
    fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>>
    fun reset()
}
