/*
 * Pushes each ads list emitted to this observer into the CPS fragment's spotlighted ads adapter.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.ad.SpotlightedAdsAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CpsAdsObserver implements Observer<Object> {
    public final FeedTabCpsFragment fragment;

    public CpsAdsObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        SpotlightedAdsAdapter adapter = this.fragment.spotlightedAdsAdapter;
        // The adapter may not exist yet; updates that arrive before it is set are dropped, not
        // queued, and a null list is rejected only when an adapter is present.
        if (adapter != null) {
            Intrinsics.checkExpressionValueIsNotNull(list, "list");
            adapter.setAds(list);
        }
    }
}
