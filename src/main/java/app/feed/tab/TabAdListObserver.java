package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel;

import e.q.r;
import e.v.b.w;

import java.util.List;

public final class TabAdListObserver<T> implements r {
    public final FeedTabAdFragment fragment;

    public TabAdListObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void a(Object o) {
        List list = (List) o;
        FeedAdapterManager adapterManager = this.fragment.adapterManager;
        if (adapterManager != null) {
            w listAdapter = adapterManager.getListAdapter();
            if (listAdapter != null) {
                // A null list is submitted as null; otherwise the list passes through e_2.x first.
                listAdapter.submitList(list != null ? j.o.e_2.x(list) : null);
            }
        }
        FeedAdViewModel viewModel = this.fragment.viewModel;
        // A missing view model counts as having no items, so the error view is updated rather than
        // hidden.
        if (viewModel == null || !viewModel.itemsAvailable()) {
            FeedTabAdFragment._access$updateErrorViewVisibility(this.fragment);
        } else {
            FeedTabAdFragment._access$hideErrorAndLoadingViews(this.fragment);
        }
    }
}
