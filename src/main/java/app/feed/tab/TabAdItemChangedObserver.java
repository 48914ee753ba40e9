package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;

import e.q.r;

public final class TabAdItemChangedObserver<T> implements r {
    public final FeedTabAdFragment fragment;

    public TabAdItemChangedObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void a(Object o) {
        // Posting defers the item refresh until the list view handles its queue, instead of
        // notifying inside this callback.
        Integer num = (Integer) o;
        ((RecyclerView) this.fragment._$_findCachedViewById(R.id.feedListView)).post(new TabAdItemChangedRunnable(this, num));
    }
}
