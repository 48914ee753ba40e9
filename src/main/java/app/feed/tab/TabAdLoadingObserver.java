package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import e.q.r;

public final class TabAdLoadingObserver<T> implements r {
    public final FeedTabAdFragment fragment;

    public TabAdLoadingObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void a(Object bool) {
        FeedTabAdFragment._access$updateLoadingVisibility(this.fragment);
    }
}
