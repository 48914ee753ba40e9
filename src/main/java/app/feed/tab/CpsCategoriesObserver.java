package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import e.q.r;
import j.s.c.j_2;

import java.util.List;

public final class CpsCategoriesObserver<T> implements r {
    public final FeedTabCpsFragment fragment;

    public CpsCategoriesObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        FeedTabCpsFragment feedTabCpsFragment = this.fragment;
        j_2.b(list, "categories");
        // Each emission replaces the fragment's category items with the observed list.
        feedTabCpsFragment.setCategoryItems(list);
    }
}
