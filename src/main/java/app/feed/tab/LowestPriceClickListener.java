/*
 * On click, records a feed click event for the lowest price guarantee under the fragment's unit id
 * and session, then shows the lowest price dialog through the fragment's child fragment manager.
 */
package app.feed.tab;

import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LowestPriceClickListener implements View.OnClickListener {
    public final FeedTabCpsFragment fragment;

    public LowestPriceClickListener(FeedTabCpsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String unitId = this.fragment.getConfig().getUnitId();
        // A null unit id fails here, before any event is tracked or the dialog is shown.
        Intrinsics.checkExpressionValueIsNotNull(unitId, "config.unitId");
        new FeedEventTracker(unitId).trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.LOWEST_PRICE_GUARANTEED, this.fragment.getSessionId());
        // The tag string identifies this dialog within the child fragment manager.
        new FeedLowestPriceDialog().show(this.fragment.getChildFragmentManager(), "om.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog");
    }
}
