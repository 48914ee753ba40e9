package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment$observeLoadIfSpaceAvailable$1$1;

import e.q.r;
import j.s.c.j_2;

public final class CpsLayoutObserver<T> implements r {
    public final FeedTabCpsFragment fragment;

    public CpsLayoutObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    /**
     * Each value re-arms the feed list's global layout listener; the value itself is ignored.
     */
    @Override
    public void a(Object o) {
        // replace any previously registered layout listener
        if (this.fragment.globalLayoutListener != null) {
            RecyclerView recyclerView = (RecyclerView) this.fragment._$_findCachedViewById(R.id.feedListView);
            j_2.b(recyclerView, "feedListView");
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this.fragment.globalLayoutListener);
            this.fragment.globalLayoutListener = null;
        }
        // A new listener is built on every emission. Only the removal above keeps one registered
        // at a time; without it each emission would add another.
        this.fragment.globalLayoutListener = new FeedTabCpsFragment$observeLoadIfSpaceAvailable$1$1(this);
        RecyclerView recyclerView2 = (RecyclerView) this.fragment._$_findCachedViewById(R.id.feedListView);
        j_2.b(recyclerView2, "feedListView");
        recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(this.fragment.globalLayoutListener);
    }
}
