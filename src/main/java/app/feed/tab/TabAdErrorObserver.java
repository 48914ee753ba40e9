package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import e.q.r;

public final class TabAdErrorObserver<T> implements r {
    public final FeedTabAdFragment fragment;

    public TabAdErrorObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void a(Object o) {
        Throwable th = (Throwable) o;
        // A null value means no error, so the error view is left as it is.
        if (th != null) {
            FeedTabAdFragment._access$updateErrorViewVisibility(this.fragment);
        }
    }
}
