package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.ad.SpotlightedAdsAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import e.q.r;
import j.s.c.j_2;

import java.util.List;

public final class CpsAdsObserver<T> implements r {
    public final FeedTabCpsFragment fragment;

    public CpsAdsObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        SpotlightedAdsAdapter adapter = this.fragment.spotlightedAdsAdapter;
        // Ads that arrive before the spotlighted adapter exists are dropped, not kept for later.
        if (adapter != null) {
            j_2.b(list, "list");
            adapter.setAds(list);
        }
    }
}
