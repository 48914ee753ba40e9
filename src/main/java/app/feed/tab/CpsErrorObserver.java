package app.feed.tab;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import e.q.r;

public final class CpsErrorObserver<T> implements r {
    public final FeedTabCpsFragment fragment;

    public CpsErrorObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void a(Object o) {
        AdError adError = (AdError) o;
        // A null value means no error, so the error view is not touched.
        if (adError != null) {
            FeedTabCpsFragment._access$updateErrorViewVisibility(this.fragment);
        }
    }
}
