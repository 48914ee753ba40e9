/*
 * Feeds each emitted ad list into the ad tab's list adapter. It then uses the view model's
 * itemsAvailable check, not the list itself, to choose between hiding the error and loading views
 * and recomputing error visibility.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public final class TabAdListObserver implements Observer<Object> {
    public final FeedTabAdFragment fragment;

    public TabAdListObserver(FeedTabAdFragment feedTabAdFragment) {
        this.fragment = feedTabAdFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        FeedAdapterManager adapterManager = this.fragment.adapterManager;
        if (adapterManager != null) {
            ListAdapter listAdapter = adapterManager.getListAdapter();
            if (listAdapter != null) {
                // A null list is submitted as null; otherwise a mutable copy of it is.
                listAdapter.submitList(list != null ? kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list) : null);
            }
        }
        // A missing view model counts as no items, so the error visibility path runs; the adapter
        // submission above is skipped on its own when the manager or adapter is missing.
        FeedAdViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null || !viewModel.itemsAvailable()) {
            this.fragment.updateErrorViewVisibility();
        } else {
            this.fragment.hideErrorAndLoadingViews();
        }
    }
}
