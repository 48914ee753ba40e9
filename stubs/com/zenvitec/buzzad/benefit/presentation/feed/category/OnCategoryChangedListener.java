/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the category row's listener.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category;

public interface OnCategoryChangedListener {
    void onCategoryChanged(FeedCategory category);
}
