package app.feed.tab;

import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment$initSpotlightedAdsAdapter$2;

import j.s.c.j_2;

public final class LowestPriceClickListener implements View.OnClickListener {
    public final FeedTabCpsFragment$initSpotlightedAdsAdapter$2 callback;

    public LowestPriceClickListener(FeedTabCpsFragment$initSpotlightedAdsAdapter$2 feedTabCpsFragment$initSpotlightedAdsAdapter$2) {
        this.callback = feedTabCpsFragment$initSpotlightedAdsAdapter$2;
    }

    @Override
    public final void onClick(View view) {
        // The click event is tracked with the fragment's session id before the dialog opens.
        String unitId = this.callback.config.getUnitId();
        j_2.b(unitId, "config.unitId");
        new FeedEventTracker(unitId).trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.LOWEST_PRICE_GUARANTEED, this.callback.fragment.getSessionId());
        // A new dialog is created and shown under the fragment's child fragment manager on every
        // tap.
        new FeedLowestPriceDialog().show(this.callback.fragment.getChildFragmentManager(), "om.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog");
    }
}
