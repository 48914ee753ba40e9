/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a feed header's view adapter.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface FeedHeaderViewAdapter {
    interface FeedHeaderViewInteractionListener {
        void onViewCreated();
        void onMarketingPushViewVisibilityChanged(boolean isVisible);
        void onErrorViewVisibilityChanged(boolean isVisible, String errorDescription, String errorRuleCode);
    }

    View onCreateView(Context context, ViewGroup parent);
    void onBindView(View view, int reward);
    void onDestroyView();
}
